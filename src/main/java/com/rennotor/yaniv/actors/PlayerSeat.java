/*
 * Renders one player's seat on the table as a scene2d actor, reading the shared GameState and
 * Player each frame rather than keeping its own copy of their state. act() advances the turn-timer
 * angle, expires the chat bubble, measures the name label and works out where opponents' face-down
 * cards start. draw() then uses those values to paint the chair, ring, timer, name, cards and chat
 * bubble, so the stage's act-before-draw order keeps them in step. The inner ProgressRing turns a
 * square texture region into up to three textured quads that show the part of the turn not yet
 * used.
 */
package com.rennotor.yaniv.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

import com.rennotor.yaniv.ResourcesManager;
import com.rennotor.yaniv.models.GameState;
import com.rennotor.yaniv.models.Player;
import com.rennotor.yaniv.models.Theme;

public class PlayerSeat extends Actor {

    private final TextureRegion emptyChair;
    /**
     * Public and initially the empty chair; other code may swap in another image, which is drawn
     * only while the player is active or eliminated.
     */
    public TextureRegion chairRegion;
    private final TextureRegion playerRing;
    private final Color nameColor = new Color(0xe6ebe6ff);
    private final Color eliminatedTint = new Color(0x85161640);
    private final BitmapFont nameFont;
    public int seatIndex;
    private final ProgressRing progressRing;
    /**
     * Degrees of the turn already elapsed: grows in act() while this player holds the turn and
     * goes back to 0 when draw() sees another player's turn.
     */
    private float ringAngle = 0f;
    private final Player player;
    private final TextureRegion cardBack;
    /**
     * Left x of the first face-down card, recomputed in act() so draw() can lay the row out from
     * it.
     */
    private float cardsStartX;
    private final int turnSeconds;
    private final GameState gameState;
    /**
     * Horizontal step between face-down cards; the constructor replaces this default with a value
     * chosen from the deal size.
     */
    private float cardSpacing = 19.6f;
    /**
     * Filled in act() and used by draw() only for its width, to centre the name label.
     */
    private GlyphLayout nameLayout = new GlyphLayout();
    private final TextureRegion chatPopUp;
    private boolean chatVisible = false;
    /**
     * Seconds the chat bubble has been shown; showChat() resets it.
     */
    private float chatElapsed = 0f;
    private final BitmapFont chatFont;
    private final GlyphLayout chatLayout = new GlyphLayout();


    public PlayerSeat(int seatIndex, Player player, ResourcesManager resourcesManager, GameState gameState) {
        this.seatIndex = seatIndex;
        this.player = player;
        Theme theme = resourcesManager.theme;
        this.emptyChair = theme.emptyChair;
        this.chairRegion = emptyChair;
        this.playerRing = theme.player_ring;
        this.nameFont = resourcesManager.boldFont;
        this.cardBack = resourcesManager.backCardImage;
        this.progressRing = new ProgressRing(theme.progressRing);
        // maximumTime is in milliseconds. It must be at least 1000: a turnSeconds of 0 leaves the
        // division in act() no finite rate.
        this.turnSeconds = gameState.maximumTime / 1000;
        this.gameState = gameState;
        this.chatPopUp = resourcesManager.theme.chatPopUp;
        this.chatFont = resourcesManager.smallFont;
        // A 7-card deal packs cards 19.6 apart, so seven 57-wide backs span 6 × 19.6 + 57 = 174.6;
        // any other deal size spaces them 29.5 apart, e.g. five span 4 × 29.5 + 57 = 175.
        if (this.gameState.totalCardsToDeal == 7)
            cardSpacing = 19.6f;
        else
            cardSpacing = 29.5f;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // An eliminated player keeps the chair image but tinted; the batch colour is set back to
        // opaque white before the ring so the tint reaches neither the ring nor anything drawn
        // after it.
        if (player.isEliminated) {
            batch.setColor(eliminatedTint);
            // The chair is a 113 square at offset (31, 9) inside the seat, so its centre lies 87.5
            // from the seat's left edge; the progress ring and the card row line up with this same
            // square.
            batch.draw(chairRegion, getX() + 31, getY() + 9, 113f, 113f);

            batch.setColor(1f, 1f, 1f, 1f);
            batch.draw(playerRing, getX(), getY(), getWidth(), getHeight());

        } else {
            if (player.isActive) {
                batch.draw(
                        chairRegion,
                        getX() + 31,
                        getY() + 9,
                        113f,
                        113f
                );
                batch.draw(playerRing, getX(), getY(), getWidth(), getHeight());
            } else {
                // A seat that is neither active nor eliminated always shows the empty chair,
                // whatever chairRegion holds.
                batch.draw(
                        emptyChair,
                        getX() + 31,
                        getY() + 9,
                        113f,
                        113f
                );
                batch.draw(playerRing, getX(), getY(), getWidth(), getHeight());
            }
        }

        if (player.isActive) {
            // The cast needs the stage to draw with a PolygonSpriteBatch, else it throws
            // ClassCastException. Resetting ringAngle whenever another player holds the turn makes
            // this player's next turn sweep from 0 again.
            if (gameState.currentPlayerIndex == player.playerIndex)
                progressRing.draw((PolygonSpriteBatch) batch, getX() + 31, getY() + 9, 113, 113, ringAngle);
            else
                ringAngle = 0;

            // nombre
            nameFont.setColor(nameColor);
            // nameLayout was measured in act() from the same text, so this centres the label
            // across the seat; the label is drawn 166 above the seat's y.
            float tX = getX() + (getWidth() - nameLayout.width) / 2;
            nameFont.draw(
                    batch,
                    player.playerName + " | " + player.totalScore,
                    tX,
                    getY() + 166
            );
            // Restoring white stops the font from ResourcesManager carrying the name colour into
            // other text; after this, only opponents' cards are drawn, face down, 57 by 80 and 85
            // below the seat, starting at cardsStartX and stepping by cardSpacing.
            nameFont.setColor(1f, 1f, 1f, 1f);

            // cartas
            if (player.cardsInHand != null) {
                //si este seat no es yo, pintar las cartas boca abajo
                if (player.playerIndex != gameState.selfPlayerIndex)
                    for (int j = 0; j < player.cardsInHand.size(); j++)
                        batch.draw(
                                cardBack,
                                cardsStartX + j * cardSpacing,
                                getY() - 85,
                                57f,
                                80f
                        );
            }
        }

        // The bubble image spans 179 by 120 from 87 below the seat, and the text wrapped by
        // showChat() is drawn with its top 7 below the seat's y.
        if (chatVisible) {
            batch.draw(
                    chatPopUp,
                    getX() - 2,
                    getY() - 87,
                    179f,
                    120f
            );
            chatFont.draw(batch, chatLayout, getX() + 7, getY() - 7);
        }
    }

    @Override
    public void act(float delta) {
        // Runs any scene2d actions attached to this seat before its own per-frame updates.
        super.act(delta);

        //hacer animación circular de la barra de progreso del turno del jugador actual.
        //el pivote de la animación indica cuanto tiempo queda para jugar
        if (gameState.currentPlayerIndex == player.playerIndex
                && !gameState.isGamePaused
                && !gameState.isGameFinished
        ) {
            // turnSeconds comes from integer division of milliseconds, so 15000 or 15500 both give
            // 15 and the angle grows 360 / 15 = 24 degrees per second, reaching 360 after 15 s; a
            // paused or finished game freezes it.
            ringAngle += ((360f / turnSeconds) * delta);
        }

        if (chatVisible) {
            chatElapsed += delta;
            // Strictly greater than 5, so the bubble stays for just over five seconds after the
            // last showChat().
            if (chatElapsed > 5)
                chatVisible = false;
        }

        //actualizar nombre.
        nameLayout.setText(nameFont, player.playerName + " | " + player.totalScore);

        //obtener posición X (centrada) de las cartas
        if (player.cardsInHand != null && player.playerIndex != gameState.selfPlayerIndex) {
            // Each case picks the start that centres the row under the chair centre at getX() +
            // 87.5. Three cards of a 7-card deal start at 39.2, sit at 39.2, 58.8 and 78.4 and end
            // at 135.4, centre 87.3; of a 5-card deal they start at 29.5, sit at 29.5, 59 and 88.5
            // and end at 145.5, centre 87.5.
            switch (player.cardsInHand.size()) {
                case 1:
                    // One card is centred the same way for any deal: 59 + 57 / 2 = 87.5.
                    cardsStartX = getX() + 29.5f * 2;
                    break;
                case 2:
                    if (gameState.totalCardsToDeal == 7)
                        cardsStartX = getX() + 19.6f * 2.5f;
                    else
                        cardsStartX = getX() + 14.75f * 3;
                    break;
                case 3:
                    if (gameState.totalCardsToDeal == 7)
                        cardsStartX = getX() + 19.6f * 2;
                    else
                        cardsStartX = getX() + 14.75f * 2;
                    break;
                case 4:
                    if (gameState.totalCardsToDeal == 7)
                        cardsStartX = getX() + 29.4f;
                    else
                        cardsStartX = getX() + 14.75f;
                    break;
                case 5:
                    if (gameState.totalCardsToDeal == 7)
                        cardsStartX = getX() + 19.6f;
                    else
                        cardsStartX = getX();
                    break;
                case 6:
                    // Six cards use the 7-card geometry: 9.8 + 5 × 19.6 + 57 = 164.8, centre 87.3.
                    cardsStartX = getX() + 19.6f / 2;
                    break;
                default:
                    cardsStartX = getX();
            }
        }
    }

    /**
     * Restarts the five-second timer even while a bubble is showing; text must not be null. Text
     * longer than 38 characters keeps its first 38 plus " ...", so 40 characters become 42; the
     * layout wraps at 165 wide, top-left aligned, in the name colour.
     */
    public void showChat(String text) {
        chatVisible = true;
        chatElapsed = 0f;
        if (text.length() > 38)
            text = text.substring(0, 38) + " ...";
        chatLayout.setText(chatFont, text, nameColor, 165f, Align.topLeft, true);
    }

    /**
     * Drawable that fills a square with the part of a texture region not yet swept by a ray from
     * the centre. It keeps one fixed vertex buffer and rebuilds it only when position, size or
     * angle change; the scene2d padding and min-size values are just stored and returned.
     */
    class ProgressRing implements Drawable {
        private float progressX;
        private float progressY;
        private float progressRotation;
        private float originOffsetX;
        private float originOffsetY;
        /**
         * Sized for the largest case, three quads, and filled in by layoutVertices().
         */
        private final float[] vertices = new float[4 * 3 * 5];
        private boolean dirty = true;
        private int segmentCount = 0;
        /**
         * 270 points straight down, so the swept wedge opens from the bottom centre.
         */
        private float startAngle = 270;
        /**
         * Set to -1 by draw() when given a negative width or height; putVertex() then mirrors
         * positions.
         */
        private float flipX = 1;
        private float flipY = 1;
        private float bottomHeight = 0;
        private float leftWidth = 0;
        private float topHeight = 0;
        private float rightWidth = 0;
        private float progress = 0;
        private float minWidth = 0;

        private Texture region;
        /**
         * regionX, regionY and the Edge fields are texture coordinates (u, v, u2, v2), not pixels;
         * width and height start as the region's pixel size and are overwritten by each draw's
         * size.
         */
        private float regionX, regionWidthEdge, regionY, regionHeightEdge, regionWidth, regionHeight, width, height;

        public ProgressRing(TextureRegion region) {
            this.region = region.getTexture();
            regionX = region.getU();
            regionY = region.getV();
            regionWidthEdge = region.getU2();
            regionHeightEdge = region.getV2();
            // These UV spans let putVertex() map a position's fraction across the square to the
            // same fraction of the region.
            regionWidth = this.regionWidthEdge - this.regionX;
            regionHeight = this.regionHeightEdge - this.regionY;
            width = region.getRegionWidth();
            height = region.getRegionHeight();

            // Colour goes into slot 2 of each vertex here; layoutVertices() never writes that
            // slot, so it survives every rebuild.
            setColor(Color.WHITE);
        }

        public void setColor(Color color) {
            setVertexColor(color.toFloatBits());
        }

        public void setVertexColor(float color) {
            // Covers all 12 vertices, including those of quads a given layout leaves undrawn.
            for (int i = 0; i < 12; i++) {
                vertices[i * 5 + 2] = color;
            }
        }

        @Override
        public float getLeftWidth() {
            return leftWidth;
        }

        @Override
        public void setLeftWidth(float leftWidth) {
            this.leftWidth = leftWidth;
        }

        @Override
        public float getRightWidth() {
            return rightWidth;
        }

        @Override
        public void setRightWidth(float rightWidth) {
            this.rightWidth = rightWidth;
        }

        @Override
        public float getTopHeight() {
            return topHeight;
        }

        @Override
        public void setTopHeight(float topHeight) {
            this.topHeight = topHeight;
        }

        @Override
        public float getBottomHeight() {
            return bottomHeight;
        }

        @Override
        public void setBottomHeight(float bottomHeight) {
            this.bottomHeight = bottomHeight;
        }

        //justifica el objetivo del cursor/lector de coordenadas según width o height de la textura
        private final void putVertex(float[] managed, int startIndex, float x, float y) {
            // When flipped, position is reflected about progressX + originOffsetX (and the y
            // counterpart); both offsets stay 0, so the mirror line is the square's left or bottom
            // edge.
            managed[startIndex + 0] = progressX + originOffsetX + (x - progressX - originOffsetX) * flipX;
            managed[startIndex + 1] = progressY + originOffsetY + (y - progressY - originOffsetY) * flipY;
            // u and v use the unflipped position, so the square's centre maps to regionX +
            // regionWidth / 2; v uses 1 minus the height fraction because texture v grows downward
            // while y grows upward.
            managed[startIndex + 3] = regionX + regionWidth * ((x - progressX) / width);
            managed[startIndex + 4] = regionY + regionHeight * (1 - (y - progressY) / height);
        }

        @Override
        public float getMinWidth() {
            return minWidth;
        }

        @Override
        public void setMinWidth(float minWidth) {
            this.minWidth = minWidth;
        }

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            // Ignores the width and height scene2d passes and redraws at the last size and
            // rotation; the batch must be a PolygonSpriteBatch.
            draw((PolygonSpriteBatch) batch, x, y, progressRotation);
        }

        //cada vértice ocupa 5 floats (x, y, color, u, v); cada segmento dibujado son 4 vértices
        private void layoutVertices(float startX, float startY, float width, float height, float rotation, float ru, float rv, float ruE, float rvE) {
            // Returns early when nothing changed since the last rebuild, keeping the buffer and
            // segmentCount as they were.
            if (!dirty && progressX == startX && progressY == startY
                    && this.progressRotation == rotation
                    && this.width == width && this.height == height
                    && this.regionX == ru
                    && this.regionHeightEdge == rvE && this.regionWidthEdge == ruE
                    && this.regionHeightEdge == rvE
            )
                return;

            this.progressX = startX;
            this.progressY = startY;
            this.width = width;
            this.height = height;
            this.progressRotation = rotation;
            this.regionX = ru;
            this.regionY = rv;
            this.regionWidthEdge = ruE;
            this.regionHeightEdge = rvE;

            float widthHalf = width * 0.5f;
            float heightHalf = height * 0.5f;
            float rightX = startX + width;
            float topY = startY + height;
            float centerX = startX + widthHalf;
            float centerY = startY + heightHalf;
            // xw and yh are the distances along the ray to the vertical and horizontal sides, and
            // the smaller picks the side it hits, with (dx, dy) the hit point relative to the
            // centre; a zero cosine or sine becomes a huge distance so the other side wins. For a
            // 113 square at rotation 90 the angle is 0, c ≈ 1 and s ≈ 0, so the ray meets the
            // right side at dx = 56.5, dy = 0.
            float c = MathUtils.cosDeg(startAngle + rotation);
            float s = MathUtils.sinDeg(startAngle + rotation);
            float xw = (c != 0) ? Math.abs(widthHalf / c) : 100000000f;
            float yh = (s != 0) ? Math.abs(heightHalf / s) : 100000000f;
            float mag = Math.min(xw, yh);
            float dx = mag * c;
            float dy = mag * s;

            // Every layout starts at the bottom centre, where the sweep begins.
            putVertex(vertices, 5, centerX, startY);
            // c < 0 means the ray points into the left half (rotations between 180 and 360), so
            // only a piece of the left half stays filled, running from the bottom centre through
            // the bottom-left corner to the hit point.
            if (c < 0) {
                putVertex(vertices, 0, centerX, centerY);

                if (xw < yh) {
                    // el barrido termina en el borde izquierdo
                    putVertex(vertices, 10, startX, startY);
                    putVertex(vertices, 15, startX, centerY + dy);
                    segmentCount = 1;

                } else if (s < 0) {
                    // el barrido termina en el borde inferior
                    putVertex(vertices, 15, centerX + dx, startY);
                    // A triangle is stored as a quad by adding the midpoint of one edge as a
                    // fourth vertex, since the batch draws quads.
                    putVertex(vertices, 10, centerX + dx * 0.5f, startY);
                    segmentCount = 1;

                } else {
                    // el barrido termina en el borde superior
                    putVertex(vertices, 15, startX, topY);
                    putVertex(vertices, 10, startX, startY);
                    putVertex(vertices, 25, centerX, centerY);
                    putVertex(vertices, 30, startX, topY);
                    putVertex(vertices, 35, centerX + dx * 0.5f, topY);
                    putVertex(vertices, 20, centerX + dx, topY);
                    segmentCount = 2;
                }

            } else {
                // Here the whole left half is quad 0, and quad 1 starts from the centre and top
                // centre; the branches below finish it at the right or top side.
                putVertex(vertices, 15, startX, topY);
                putVertex(vertices, 0, centerX, topY);
                putVertex(vertices, 10, startX, startY);
                putVertex(vertices, 30, centerX, centerY);
                putVertex(vertices, 35, centerX, topY);
                if (xw < yh) {
                    // el barrido termina en el borde derecho
                    putVertex(vertices, 20, rightX, topY);
                    putVertex(vertices, 25, rightX, centerY + dy);
                    segmentCount = 2;

                } else if (s > 0) {
                    // el barrido termina en el borde superior
                    putVertex(vertices, 25, centerX + dx, topY);
                    putVertex(vertices, 20, centerX + dx * 0.5f, topY);
                    segmentCount = 2;

                } else {
                    // el barrido termina en el borde inferior
                    putVertex(vertices, 20, rightX, topY);
                    putVertex(vertices, 25, rightX, startY);
                    // With the hit point on the bottom edge, quad 1 covers everything right of
                    // centre down to the bottom-right corner, and this third quad adds the
                    // triangle from that corner to the hit point.
                    putVertex(vertices, 55, centerX, centerY);
                    putVertex(vertices, 40, rightX, startY);
                    putVertex(vertices, 50, centerX + dx, startY);
                    putVertex(vertices, 45, centerX + dx * 0.5f, startY);
                    segmentCount = 3;
                }
            }
            // Marks the buffer current so unchanged calls can skip the rebuild.
            dirty = false;
        }

        public void draw(PolygonSpriteBatch spriteBatch, float startX, float startY, float width, float height, float rotation) {
            // A negative size flips the ring on that axis and the flip stays set for later draws.
            if (width < 0) {
                flipX = -1;
                width = -width;
            }
            if (height < 0) {
                flipY = -1;
                height = -height;
            }
            this.layoutVertices(startX, startY, width, height, rotation, regionX, regionY, regionWidthEdge, regionHeightEdge);
            // Sends only the quads this layout filled, 20 floats each, so 1 to 3 quads give 20 to
            // 60 floats.
            spriteBatch.draw(region, vertices, 0, segmentCount * 4 * 5);
        }

        private void draw(PolygonSpriteBatch spriteBatch, float startX, float startY, float rotation) {
            this.draw(spriteBatch, startX, startY, width, height, rotation);
        }

        @Override
        public float getMinHeight() {
            return progress;
        }

        @Override
        public void setMinHeight(float progress) {
            this.progress = progress;
        }
    }
}
