/*
 * Lays out a Phom seat by the same steps as PhomPlayer.initPlayer but handles only seats 0 and 1,
 * with seat 1 placed the way PhomPlayer places seats 2 and 3. The meld rows, eaten-card slots and
 * six star effects are built the same way, so all inherited meld, eat and effect methods work
 * unchanged.
 */
package com.game.kaola.player;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.game.kaola.MainGame;
import com.game.kaola.group.ArrayCard;
import com.game.kaola.group.Card;
import com.game.kaola.screen.MainScreen;
import com.game.kaola.stagegame.base.CasinoStage;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.inputcard.PhomInput;

public class PhomPlayer2 extends PhomPlayer {
    public PhomPlayer2(int pos, CasinoStage casinoStage) {
        super(pos, casinoStage);
    }

    @Override
    protected void initPlayer() {
        soBai.setVisible(false);
        soBai.setVisible(false);
        int index;
        int totalcard = 3;
        cardPhom = new ArrayCard[totalcard];
        card_win = new int[totalcard];
        for (index = 0; index < card_win.length; index++) {
            card_win[index] = -1;
        }

        // One and a half avatar frames wide, as in the parent; for example a 90-wide frame gives
        // 135.
        int width = (int) (khung_avatar.getWidth()) * 3 / 2;
        for (index = 0; index < totalcard; index++) {

            cardPhom[index] = new ArrayCard(0, width, true, 9, false, false, casinoStage.screen.game, MainScreen.getTypeCard(0));

            cardPhom[index].setPosition(-khung_avatar.getWidth() / 2 + 20, Card._H() / 2f -
                    (index * (Card._H() * 2f / 5f - 25)) + 10);

            if (pos == 0) {
                cardPhom[index].setPosition(-khung_avatar.getWidth() / 2 + 20, (Card._H() - index * (Card._H() * 2f / 5f - 25) - 20));
            }
            cardPhom[index].setScale(0.8f);
            addActor(cardPhom[index]);
        }
        // Only seats 0 and 1 are placed. Any other pos keeps the default row and hand positions
        // set above.
        switch (pos) {
            case 0:
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() / 6f + 5, 40);
                for (index = 0; index < cardHand.getSizeArrayCard(); index++) {
                    cardHand.getCardbyPos(index).addListener(new PhomInput((PhomStage) casinoStage, cardHand, cardHand.getCardbyPos(index)));
                }

                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(-khung_avatar.getWidth() / 2);
                    cardPhom[index].setTypeCard(1, width, true);
                }

                break;
            case 1:
                // Seat 1's hand sits right of the avatar, 15 units further left than PhomPlayer's
                // seats 2 and 3, with rows to the left.
                cardHand.setPosition(khung_avatar.getWidth() / 2 + Card._W() * 0.44f / 3 - 25, -20);
                cardHand.setTypeCard(1, MainGame._WIDGTH / 4 - 100, true);
                for (index = 0; index < totalcard; index++) {
                    cardPhom[index].setX(-khung_avatar.getWidth() + 30);
                    cardPhom[index].setTypeCard(1, width, true);
                }
                break;
        }

        //Load sao
        int numberParticle = 6;
        particleEffects = new ParticleEffect[numberParticle];
        for (index = 0; index < particleEffects.length; index++) {
            ParticleEffect particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("particle/bobai.p"), Gdx.files.internal("particle"));
            particleEffects[index] = particleEffect;
        }
        // Effects 0–2 follow row 0 and effects 3–5 follow row 1, matching the index split that
        // startEff uses.
        for (index = 0; index < 3; index++) {
            particleEffects[index].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[0].getY() + 30);
        }

        for (index = 3; index < 6; index++) {
            particleEffects[index].setPosition(getX() + avatar.getWidth() / 2 - 40,
                    getY() + cardPhom[1].getY() + 30);
        }
    }
}
