/*
 * Draws one entry of an action log: a background icon plus text naming a player and what they did,
 * with the layout chosen by actionType. Either constructor stores the fonts, texts and icons and
 * turns colorIndex into a color tag put before the player name. The single-card constructor fills
 * cardValue and cardIcon, and the list constructor fills cardValues and cardIcons. draw then picks
 * one of six fixed layouts, so the constructor used must supply the fields that layout reads:
 * types 2, 3 and 6 read cardValue and cardIcon, type 5 reads both lists, and types 1 and 4 read
 * neither.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.List;

public class ActionMessage extends Actor {
    private String cardValue, actionText, playerName;
    private int actionType = 1;
    private List<String> cardValues;
    private List<TextureRegion> cardIcons;
    private BitmapFont font, cardFont;
    /**
     * Color passed to the wrapped layout used by action type 1.
     */
    private Color textColor = new Color(-420747521);

    /**
     * Reused by type 1 on every frame, so no new layout is built per draw.
     */
    private GlyphLayout layout = new GlyphLayout();
    private TextureRegion cardIcon, icon;

    private String colorTag;

    public ActionMessage(BitmapFont font, BitmapFont cardFont, String cardValue, String playerName, String actionText, int colorIndex, int actionType, TextureRegion cardIcon, TextureRegion icon) {
        this.font = font;
        this.cardFont = cardFont;
        this.cardValue = cardValue;
        this.actionText = actionText;
        this.cardIcon = cardIcon;
        this.actionType = actionType;
        this.playerName = playerName;
        this.icon = icon;

        // Indices 0 to 5 each map to a fixed tag; any other value, negative included, falls to the
        // default tag, which is the same tag draw puts after the name.
        switch (colorIndex) {
            case 0:
                colorTag = "[#D18820FF]";
                break;
            case 1:
                colorTag = "[#E5E88FFF]";
                break;

            case 2:
                colorTag = "[#F06B7EFF]";
                break;

            case 3:
                colorTag = "[#CDACDBFF]";
                break;

            case 4:
                colorTag = "[#6DAEBEFF]";
                break;
            case 5:
                colorTag = "[#6BA060FF]";
                break;

            default:
                colorTag = "[#E6EBE6FF]";


        }
    }

    /**
     * Used for action type 5, where several cards are shown at once; draw reads both lists index
     * by index, so cardIcons needs at least as many entries as cardValues.
     */
    public ActionMessage(BitmapFont font, BitmapFont cardFont,  List<String> cardValues, String playerName, String actionText, int colorIndex, int actionType,List<TextureRegion> cardIcons,  TextureRegion icon) {
        this.font = font;
        this.cardFont = cardFont;
        this.cardValues = cardValues;
        this.actionText = actionText;
        this.cardIcons = cardIcons;
        this.actionType = actionType;
        this.playerName = playerName;
        this.icon = icon;

        switch (colorIndex) {
            case 0:
                colorTag = "[#D18820FF]";
                break;
            case 1:
                colorTag = "[#E5E88FFF]";
                break;

            case 2:
                colorTag = "[#F06B7EFF]";
                break;

            case 3:
                colorTag = "[#CDACDBFF]";
                break;

            case 4:
                colorTag = "[#6DAEBEFF]";
                break;
            case 5:
                colorTag = "[#6BA060FF]";
                break;

            default:
                colorTag = "[#E6EBE6FF]";


        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The icon is drawn first at a fixed 175 by 70, whatever the actor's width and height, so
        // all text lands on top of it.
        batch.draw(icon, getX(), getY(), 175, 70);

        switch (actionType) {
            case 1:
                // Wraps at the actor width less 20, leaving 10 on each side to match the x offset
                // of 10; the name takes the color tag and the following tag switches the action
                // text to the default color.
                layout.setText(font, colorTag + playerName + "[#E6EBE6FF]" + actionText, textColor, getWidth() - 20, Align.left, true); // left align
                // BitmapFont draws downward from y, so the text starts 12 below the actor's top
                // edge.
                font.draw(batch, layout, getX() + 10, getY() - 12 + getHeight());
                break;
            case 2:
                // Two-line layouts put the first line at y+58 and the second at y+30, both inside
                // the 70-high icon.
                font.draw(batch, colorTag + playerName + "[#E6EBE6FF]threw", getX() + 10, getY() + 58);
                font.draw(batch, "[#E6EBE6FF]card", getX() + 10, getY() + 30);

                //Card.
                cardFont.draw(batch, cardValue, getX() + 60, getY() + 29);
                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    // A "10" is two characters wide, so its suit icon moves 12 further right (73
                    // becomes 85); every other value is treated as one character wide.
                    batch.draw(cardIcon, getX() + 73, getY() + 12, 20f, 20f);
                } else {
                    batch.draw(cardIcon, getX() + 85, getY() + 12, 20f, 20f);
                }

                break;
            case 3:
                font.draw(batch, colorTag + playerName + "[#E6EBE6FF]picked", getX() + 10, getY() + 58);
                font.draw(batch, "[#E6EBE6FF]choice card", getX() + 10, getY() + 30);
                //Card.
                cardFont.draw(batch, cardValue, getX() + 128, getY() + 29);

                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    // Same 12-pixel shift as type 2, measured from a value drawn at x+128 after
                    // the longer "choice card" text.
                    batch.draw(cardIcon, getX() + 141, getY() + 12, 20f, 20f);
                } else {
                    batch.draw(cardIcon, getX() + 153, getY() + 12, 20f, 20f);
                }
                break;
            case 4:
                font.draw(batch, colorTag + playerName + "[#E6EBE6FF]picked", getX() + 10, getY() + 58);
                font.draw(batch, "[#E6EBE6FF]from the deck", getX() + 10, getY() + 30);

                break;
            case 5:
                font.draw(batch, colorTag + playerName + "[#E6EBE6FF]threw", getX() + 10, getY() + 58);

                // Running x offset for the next card: a one-character value advances it by 35 and
                // "10" by 48. Example: values 5, 10 and K start at 10, 45 and 93. The row never
                // wraps, so it keeps growing to the right.
                int cardX = 10;

                for (int i = 0; i < cardValues.size(); i++) {

                    String cardV = cardValues.get(i);
                    // This local shadows the icon field, which was already drawn as the
                    // background.
                    TextureRegion icon = cardIcons.get(i);

                    cardFont.draw(batch, cardV, getX() + cardX, getY() + 29);

                    if (!cardV.equals("10")) {
                        batch.draw(icon, getX() + cardX + 13, getY() + 12, 20f, 20f);
                        cardX += 35;
                    } else {
                        batch.draw(icon, getX() + cardX + 25, getY() + 12, 20f, 20f);
                        cardX += 48;
                    }

                }
                break;
            case 6:
                font.draw(batch, colorTag + playerName + "[#E6EBE6FF]slapped", getX() + 10, getY() + 58);
                font.draw(batch, "[#E6EBE6FF]down", getX() + 10, getY() + 30);

                //Card.
                cardFont.draw(batch, cardValue, getX() + 65, getY() + 29);
                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    // Same 12-pixel shift for "10", measured from a value drawn at x+65 after
                    // "down".
                    batch.draw(cardIcon, getX() + 78, getY() + 12, 20f, 20f);
                } else {
                    batch.draw(cardIcon, getX() + 90, getY() + 12, 20f, 20f);
                }

                break;

        }

    }
}
