package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.g2d.n;

import java.util.List;

/**
 * actionType picks the layout: 1 is wrapped free text, 2 threw a card, 3 picked the choice card, 4
 * picked from the deck, 5 threw several cards, 6 slapped down. Other values show only the icon.
 */
public class ActionMessage extends b.a.a.v.a.b_2 {
    private String cardValue, actionText, playerName;
    private int actionType = 1;
    private List<String> cardValues;
    private List<n> cardIcons;
    private com.badlogic.gdx.graphics.g2d.b_2 font, cardFont;
    private b.a.a.s.b_2 textColor = new b.a.a.s.b_2(-420747521);

    private com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2();
    private n cardIcon, icon;

    private String colorTag;

    /**
     * Single-card form. cardValues and cardIcons stay null here, so actionType 5 needs the list
     * constructor.
     */
    public ActionMessage(com.badlogic.gdx.graphics.g2d.b_2 font, com.badlogic.gdx.graphics.g2d.b_2 cardFont, String cardValue, String playerName, String actionText, int colorIndex, int actionType, n cardIcon, n icon) {
        this.font = font;
        this.cardFont = cardFont;
        this.cardValue = cardValue;
        this.actionText = actionText;
        this.cardIcon = cardIcon;
        this.actionType = actionType;
        this.playerName = playerName;
        this.icon = icon;

        // This is the same color table as PlayerBanner. Indexes outside 0 to 5 use the default
        // text tag.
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
     * Multi-card form for actionType 5. cardValue stays null, so types 2, 3 and 6 need the other
     * constructor. cardIcons must hold at least as many entries as cardValues.
     */
    public ActionMessage(com.badlogic.gdx.graphics.g2d.b_2 font, com.badlogic.gdx.graphics.g2d.b_2 cardFont,  List<String> cardValues, String playerName, String actionText, int colorIndex, int actionType,List<n> cardIcons,  n icon) {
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
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        // The icon box is fixed at 175 by 70, whatever the actor's own size.
        batch.a(icon, B(), C(), 175, 70);

        switch (actionType) {
            case 1:
                // The layout is rebuilt on every call, wrapping at the width minus 20.
                layout.a(font, colorTag + playerName + "[#E6EBE6FF]" + actionText, textColor, A() - 20, 8, true); // left align
                font.a(batch, layout, B() + 10, C() - 12 + o());
                break;
            case 2:
                font.a(batch, colorTag + playerName + "[#E6EBE6FF]threw", B() + 10, C() + 58);
                font.a(batch, "[#E6EBE6FF]card", B() + 10, C() + 30);

                //Card.
                cardFont.a(batch, cardValue, B() + 60, C() + 29);
                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    // "10" has two characters, so its suit icon shifts 12 further right, from 73
                    // to 85. Cases 3 and 6 follow the same rule.
                    batch.a(cardIcon, B() + 73, C() + 12, 20f, 20f);
                } else {
                    batch.a(cardIcon, B() + 85, C() + 12, 20f, 20f);
                }

                break;
            case 3:
                font.a(batch, colorTag + playerName + "[#E6EBE6FF]picked", B() + 10, C() + 58);
                font.a(batch, "[#E6EBE6FF]choice card", B() + 10, C() + 30);
                //Card.
                cardFont.a(batch, cardValue, B() + 128, C() + 29);

                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    batch.a(cardIcon, B() + 141, C() + 12, 20f, 20f);
                } else {
                    batch.a(cardIcon, B() + 153, C() + 12, 20f, 20f);
                }
                break;
            case 4:
                font.a(batch, colorTag + playerName + "[#E6EBE6FF]picked", B() + 10, C() + 58);
                font.a(batch, "[#E6EBE6FF]from the deck", B() + 10, C() + 30);

                break;
            case 5:
                font.a(batch, colorTag + playerName + "[#E6EBE6FF]threw", B() + 10, C() + 58);

                int cardX = 10;

                // Each entry advances 35, or 48 after "10". For example, "5", "10", "K" place
                // values at 10, 45 and 93.
                for (int i = 0; i < cardValues.size(); i++) {

                    String cardV = cardValues.get(i);
                    n icon = cardIcons.get(i);

                    cardFont.a(batch, cardV, B() + cardX, C() + 29);

                    if (!cardV.equals("10")) {
                        batch.a(icon, B() + cardX + 13, C() + 12, 20f, 20f);
                        cardX += 35;
                    } else {
                        batch.a(icon, B() + cardX + 25, C() + 12, 20f, 20f);
                        cardX += 48;
                    }

                }
                break;
            case 6:
                font.a(batch, colorTag + playerName + "[#E6EBE6FF]slapped", B() + 10, C() + 58);
                font.a(batch, "[#E6EBE6FF]down", B() + 10, C() + 30);

                //Card.
                cardFont.a(batch, cardValue, B() + 65, C() + 29);
                //Suit.
                //Because of Differences in Suits.
                if (!cardValue.equals("10")) {
                    batch.a(cardIcon, B() + 78, C() + 12, 20f, 20f);
                } else {
                    batch.a(cardIcon, B() + 90, C() + 12, 20f, 20f);
                }

                break;

        }

    }
}
