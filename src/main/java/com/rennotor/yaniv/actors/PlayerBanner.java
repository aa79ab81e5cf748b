/*
 * Draws one message entry: a nine-patch background 250 wide, with the id in a color chosen by
 * colorIndex followed by the text in the default color. The text is laid out once here with
 * wrapping, and the actor's height is set from that layout, so the banner grows with the number of
 * wrapped lines. draw only renders the stored layout.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

public class PlayerBanner extends Actor {
    BitmapFont font;
    private final GlyphLayout layout = new GlyphLayout();

    private final NinePatch background;

    public PlayerBanner(String id, String text, int colorIndex, NinePatch background, BitmapFont font) {
        this.background = background;
        String newTag;

        // Same index-to-tag mapping as ActionMessage; indices outside 0 to 5 get the default tag.
        switch (colorIndex) {
            case 0:
                newTag = "[#D18820FF]";
                break;
            case 1:
                newTag = "[#E5E88FFF]";
                break;

            case 2:
                newTag = "[#F06B7EFF]";
                break;

            case 3:
                newTag = "[#CDACDBFF]";
                break;

            case 4:
                newTag = "[#6DAEBEFF]";
                break;
            case 5:
                newTag = "[#6BA060FF]";
                break;

            default:
                newTag = "[#E6EBE6FF]";
        }

        this.font = font;

        // 230 leaves 10 on each side of the 250-wide background, since the text starts at x+10.
        int wrapWidth = 230; // Max width before text wraps

// Parse with wrapping

        layout.setText(font, newTag+id+": [#E6EBE6FF]"+text, new Color(-420747521), wrapWidth, Align.left, true); // left align
        // The extra 20 gives 10 above and 10 below the text; draw starts the text 10 below the top
        // to match.
        setHeight(layout.height+20);



    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        background.draw(batch, getX(), getY(), 250, getHeight());
        font.draw(batch, layout, getX()+10, getY()-10+getHeight());
    }

}
