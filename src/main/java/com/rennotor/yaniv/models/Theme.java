package com.rennotor.yaniv.models;

import com.badlogic.gdx.graphics.g2d.e;
import com.badlogic.gdx.graphics.g2d.n;

public class Theme {
    public n bg, closeBtn, closeBtnClicked, player_ring, progressRing, emptyChair, chatPopUp;
    public n soundOnBtn, soundOnBtnClicked, soundOffBtn, soundOffBtnClicked;
    public n logsOnBtn, logsOnBtnClicked, logsOffBtn, logsOffBtnClicked;
    public n yanivBtn, yanivBtnClicked, slapDownBtn, slapDownBtnClicked;
    public n chatBtn, chatBtnClicked, chatLeftBtn, chatLeftBtnClicked, infoBtn, infoBtnClicked;
    public n logsBg, yanivImageForBg;
    public e dialogButtonBg, dialogButtonPressed_Bg, dialogTitleBg, chatBg;
    public b.a.a.s.b_2 textColor;
}
