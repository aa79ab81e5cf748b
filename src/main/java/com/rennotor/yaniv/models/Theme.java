/*
 * The visual set for the table and dialogs. It is mostly texture regions, with each button given a
 * normal and a clicked image, nine-patches for backgrounds that stretch to any size, and one text
 * color. Every field stays null until assigned.
 */
package com.rennotor.yaniv.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Theme {
    public TextureRegion bg, closeBtn, closeBtnClicked, player_ring, progressRing, emptyChair, chatPopUp;
    public TextureRegion soundOnBtn, soundOnBtnClicked, soundOffBtn, soundOffBtnClicked;
    public TextureRegion logsOnBtn, logsOnBtnClicked, logsOffBtn, logsOffBtnClicked;
    public TextureRegion yanivBtn, yanivBtnClicked, slapDownBtn, slapDownBtnClicked;
    public TextureRegion chatBtn, chatBtnClicked, chatLeftBtn, chatLeftBtnClicked, infoBtn, infoBtnClicked;
    public TextureRegion logsBg, yanivImageForBg;
    public NinePatch dialogButtonBg, dialogButtonPressed_Bg, dialogTitleBg, chatBg;
    public Color textColor;
}
