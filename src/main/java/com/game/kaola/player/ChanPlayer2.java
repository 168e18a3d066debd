/*
 * Replaces the inherited setup for a two-seat Chan table without calling it. Seat 0 gets a
 * touch-enabled hand and a played row, seat 1 a small 0.4-scaled hand. Both arrays are added to
 * the player group, and a particle effect is loaded and placed at the group's position.
 */
package com.game.kaola.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.game.kaola.MainGame;
import com.game.kaola.group.ChanArrayCard;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.ChanStage4;
import com.game.kaola.stagegame.inputcard.ChanInput;

public class ChanPlayer2 extends ChanPlayer4 {


    public ChanPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }


    @Override
    protected void initPlayer() {
        // Only seats 0 and 1 are laid out here.
        switch (pos) {
            case 0:
                cardPhomChan = new ChanArrayCard(6, MainGame._WIDGTH / 3 - 50, 20, false, false,casinoStage.screen.game);
                cardPhomChan.setPosition(-200, 60);

                cardHandChan = new ChanArrayCard(3, MainGame._WIDGTH - 100, 20, false, true,casinoStage.screen.game);
                for (int i = 0; i < cardHandChan.getSizeArrayCard(); i++) {
                    // Each hand card gets a ChanInput; casinoStage must be a ChanStage4 for this
                    // cast.
                    cardHandChan.getCardbyPos(i).addListener(new ChanInput((ChanStage4) casinoStage, cardHandChan, cardHandChan.getCardbyPos(i)));
                }
                cardHandChan.setPosition(0, 120);
                break;
            case 1:

                cardPhomChan = new ChanArrayCard(5, MainGame._WIDGTH / 3 - 50, 20, false, false,casinoStage.screen.game);
                cardPhomChan.setPosition(100, 0);
                cardHandChan = new ChanArrayCard(4, MainGame._WIDGTH / 3 - 80, 20, false, false,casinoStage.screen.game);
                cardHandChan.setPosition(khung_avatar.getWidth() / 2, -10);
                cardHandChan.setScale(0.4f);
                break;

        }
        addActor(cardHandChan);
        cardPhomChan.setScale(0.7f);

        addActor(cardPhomChan);
        ParticleEffect particleEffect = new ParticleEffect();
        // Loads the effect file and looks for its images in the particle directory.
        particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
        this.particleEffects = particleEffect;
        // Uses the group's position at the time this method runs.
        particleEffects.setPosition(getX(), getY());
    }
}
