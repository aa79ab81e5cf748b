package com.rennotor.yaniv.actors;

public class PlayerBanner extends b.a.a.v.a.b_2 {
    com.badlogic.gdx.graphics.g2d.b_2 font;
    private final com.badlogic.gdx.graphics.g2d.d_2 layout = new com.badlogic.gdx.graphics.g2d.d_2();

    private final com.badlogic.gdx.graphics.g2d.e background;

    public PlayerBanner(String id, String text, int colorIndex, com.badlogic.gdx.graphics.g2d.e background, com.badlogic.gdx.graphics.g2d.b_2 font) {
        this.background = background;
        String newTag;

        // Indexes 0 to 5 choose a per-player color tag. Any other index gets the default light
        // tag.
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

        int wrapWidth = 230; // Max width before text wraps

// Parse with wrapping

        layout.a(font, newTag+id+": [#E6EBE6FF]"+text, new b.a.a.s.b_2(-420747521), wrapWidth, 8, true); // left align
        c(layout.c+20);



    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {

        background.a(batch, B(), C(), 250, o());
        font.a(batch, layout, B()+10, C()-10+o());
    }

}
