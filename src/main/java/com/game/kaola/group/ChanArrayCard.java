/*
 * Shows a hand of card ids using a fixed pool of ChanCard actors built in the constructor, so no
 * actor is created or destroyed afterwards. arrIntCard holds the ids in display order. Every add,
 * remove or replace goes through reAddAllCard, which copies the ids into the first pooled actors,
 * hides the rest and positions the shown ones according to the layout type. onfireCard animates
 * cards toward the screen centre and removes each id when its move ends. The getters read ids
 * back, either all of them or only those whose actors are marked chosen.
 */
package com.game.kaola.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.game.kaola.MainGame;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;
import com.game.kaola.utils.ChanLogic;

import java.util.Vector;

public class ChanArrayCard extends Group {
	/**
	 * Selects the layout in reAddAllCard: 0 is a centred row, 1 and 2 are one or two rows anchored
	 * left or right, 3 and 4 are fans made by rotation, and 5 and 6 are two interleaved rows with
	 * optional stacked groups.
	 */
	private int type;
	private float wCard;
	private float maxW;
	/**
	 * Horizontal step between neighbouring cards, recomputed on each layout.
	 */
	private float disCard;
	private  int maxCard;
	boolean isUp;
	public boolean isTouch = false;
	
	private  MainGame mainGame;
	public boolean inone;
	private Vector<ChanCard> arrCard;
	private Vector<Integer> arrIntCard;
	/**
	 * Ids that, in layouts 5 and 6, start a group of four stacked cards; null means there are no
	 * groups.
	 */
	private int[] arrIntCardChiu;
	public boolean isAllMo;
	
	/**
	 * Builds all maxCard actors at once, and with isTouch false they ignore input. The pool size
	 * caps how many ids can be shown.
	 */
	public ChanArrayCard(int type, int useWidth, int maxCard, boolean inone, boolean isTouch, MainGame mainGame) {
		this.type = type;
		this.maxW = useWidth;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		this.wCard = ChanCard._W();
		this.inone = inone;
		arrCard = new Vector<ChanCard>();
		for (int i = 0; i < maxCard; i++) {
			ChanCard card =new ChanCard();
			card.setId(53);
			card.setVisible(false);
			if(!isTouch)
				card.setTouchable(Touchable.disabled);
			arrCard.add(card);
			addActor(card);
		}
		
		arrIntCard = new Vector<Integer>();
		isAllMo = false;
		
	}
	
	public void setTypeCard(int type, int useWidth){
		this.type = type;
		this.maxW = useWidth;
		this.wCard = ChanCard._W();
	}
	
	/**
	 * An id past maxCard stays in the list but has no actor: reAddAllCard's get throws, and its
	 * catch ends that pass before the layout step.
	 */
	public void addCard(int id){
		arrIntCard.add(id);
		reAddAllCard();
	}
	
	/**
	 * Searches only the first getSize() actors, which hold the shown ids, so hidden actors with
	 * stale ids are skipped. Returns null when no shown card has the id.
	 */
	public ChanCard getCardbyID(int id) {
		try {
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrCard.get(i).getId() == id) {
					return arrCard.get(i);
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	public ChanCard getCardbyPos(int pos) {
		return arrCard.get(pos);
	}
	
	/**
	 * Removes only the first matching id; any duplicates remain.
	 */
	public void removeCardByID(int id){
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrIntCard.get(i) == id) {
					arrIntCard.remove(i);
					reAddAllCard();
					return;
				}
			}
			
	}
	
	public void removeCardByPos(int pos){
		if (pos < arrIntCard.size()) {
			arrIntCard.remove(pos);
			reAddAllCard();
		}
	}
	
	/**
	 * Visibility is set before the layout, so if a layout branch throws, which the empty catch
	 * swallows, shown and hidden actors are still correct. setId also clears each shown card's
	 * choose state, so any change to the hand drops the current selection.
	 */
	public void reAddAllCard() {
		try {
			//add lai card
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setId(arrIntCard.get(i));
				arrCard.get(i).setVisible(true);
			}

			for (int i = arrIntCard.size(); i < maxCard; i++) {
				arrCard.get(i).setVisible(false);
			}
			if (inone) {
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition(0, 0);
				}

			} else {

				// Cards are one card width apart when they fit in maxW, otherwise squeezed to
				// maxW/n. With 4 cards the offsets are -1.5, -0.5, 0.5 and 1.5 steps, centred on
				// x=0; with 3 cards the odd branch gives -1, 0 and 1.
				if (type == 0) {
					if (maxW >= (float) arrIntCard.size() * wCard) {
						disCard = wCard;
					} else {
						disCard = (float) maxW / (float) arrIntCard.size();
					}

					if ((float) arrIntCard.size() % 2 == 0) {
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(i
									* disCard
									+ (-(arrIntCard.size() / 2 - 0.5f))
									* disCard, 0);

						}
					} else {
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(i
									* disCard
									+ (-(arrIntCard.size() / 2))
									* disCard, 0);

						}
					}
				} else if (type == 1) {
					// From maxCard/2 cards on, the step is fixed at maxW over half the pool and
					// the overflow wraps to a second row 50 lower. For example, with maxCard 20
					// and maxW 400 the step is 40, and card 12 lands at x 80, y -50.
					if (arrIntCard.size() >= maxCard / 2) {
						disCard = maxW / (maxCard / 2);
						for (int i = 0; i < maxCard / 2; i++) {
							arrCard.get(i).setPosition(i * disCard, 0);
						}
						for (int i = maxCard / 2; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(
									(i - maxCard / 2) * disCard, -50);
						}
					} else {
						if (maxW >= (float) arrIntCard.size() * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW / (float) arrIntCard.size();
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(i * disCard, 0);
						}
					}

				} else if (type == 2) {
					// Mirrors type 1 but anchored right: the last card of a full row sits at x=0
					// and earlier cards extend to the left.
					if (arrIntCard.size() >= maxCard / 2) {
						disCard = maxW / (maxCard / 2);
						for (int i = 0; i < maxCard / 2; i++) {
							arrCard.get(i).setPosition(
									i * disCard + (-(maxCard / 2 - 1))
											* disCard, 0);
						}
						for (int i = maxCard / 2; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition(
									(i - maxCard / 2) * disCard
											+ (-(maxCard / 2 - 1)) * disCard,
									-50);
						}
					} else {
						if (maxW >= (float) arrIntCard.size() * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW / (float) arrIntCard.size();
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							// For example, 3 cards with a step of 50 sit at -100, -50 and 0.
							arrCard.get(i).setPosition(
									i * disCard + (-(getSize() - 1)) * disCard,
									0);
						}
					}

				} else if (type == 3) {
					// All cards share one spot and fan out by rotation around the origin that
					// ChanCard sets below each card. The step is 250/n degrees capped at 12, so 5
					// cards get 24, 12, 0, -12 and -24.
					disCard = 0;
					int max = 250 / arrIntCard.size();
					if (max > 12)
						max = 12;
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(-20, 0);
						arrCard.get(i).setRotation(
								(arrIntCard.size() - 1) * max / 2.0f - i * max);
					}
				} else if (type == 4) {
					disCard = 0;
					// Uses integer division: 4 cards give a 5 degree step and rotations of 7.5,
					// 2.5, -2.5 and -7.5. With more than 20 cards the step is 0 and every card
					// stays upright at x 0.
					int max = 20 / arrIntCard.size();
					for (int i = 0; i < arrIntCard.size(); i++) {
						arrCard.get(i).setPosition(
								i * disCard + (-(getSize() - 1)) * disCard, 0);
						arrCard.get(i).setRotation(
								(arrIntCard.size() - 1) * max / 2.0f - i * max);
					}
				} else if (type == 5) {
					// Without groups, card i goes to column i/2 and row i%2, so pairs stack 50
					// apart and 6 cards fill 3 columns.
					if (arrIntCardChiu==null) {
						if (maxW >= (float) (arrIntCard.size() / 2) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW
									/ (float) (arrIntCard.size() / 2);
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition((i / 2) * disCard,
									(i % 2) * (-50));
						}
					} else {
						// The four cards of a group share one column, so the column count used for
						// the step drops by one for each group.
						if (maxW >= (float) (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW
									/ (float) (arrIntCard.size() / 2 - arrIntCardChiu.length);
						}
						int k=0;
						// k counts slots separately from i. When card i matches a group id, the
						// next three cards go to the column of slot k at y -30, -60 and -90, and k
						// skips one more slot. Starting from an even k, the group fills one column
						// at y 0, -30, -60 and -90. An index past the end throws, and the catch
						// stops the layout.
						over:for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition((k / 2) * disCard,
									(k % 2) * (-50));
							k++;
							// a "chiu" card is stacked with the three cards after it
							for (int c = 0; c < arrIntCardChiu.length; c++) {
								if (ChanLogic.compare(arrIntCard.get(i),arrIntCardChiu[c])) {
									arrCard.get(i+1).setPosition((k / 2) * disCard,(-30));
									arrCard.get(i+2).setPosition((k / 2) * disCard,(-60));
									arrCard.get(i+3).setPosition((k / 2) * disCard,(-90));
									i+=3;
									k++;
									continue over;
								}
							}
						}	
					
					}

				} else if (type == 6) {
					if (arrIntCardChiu==null) {
						if (maxW >= (float) (arrIntCard.size() / 2) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW
									/ (float) (arrIntCard.size() / 2);
						}
						for (int i = 0; i < arrIntCard.size(); i++) {
							// Same as type 5 but shifted left by (getSize()/2 - 1) steps, using
							// the card count rather than the column count.
							arrCard.get(i).setPosition((i / 2) * disCard + (-(getSize() / 2 - 1)) * disCard,
									(i % 2) * (-50));
						}
					}else {
						if (maxW >= (float) (arrIntCard.size() / 2 - arrIntCardChiu.length) * wCard) {
							disCard = wCard;
						} else {
							disCard = (float) maxW
									/ (float) (arrIntCard.size() / 2 - arrIntCardChiu.length);
						}
						
						int k=0;
						over:for (int i = 0; i < arrIntCard.size(); i++) {
							arrCard.get(i).setPosition((k / 2) * disCard + (-(getSize() / 2 - 1)) * disCard,
									(k % 2) * (-50));
							k++;
							// a "chiu" card is stacked with the three cards after it
							for (int c = 0; c < arrIntCardChiu.length; c++) {
								if (ChanLogic.compare(arrIntCard.get(i),arrIntCardChiu[c])) {
									arrCard.get(i+1).setPosition((k / 2) * disCard + (-(getSize() / 2 - 1)) * disCard,(-30));
									arrCard.get(i+2).setPosition((k / 2) * disCard + (-(getSize() / 2 - 1)) * disCard,(-60));
									arrCard.get(i+3).setPosition((k / 2) * disCard + (-(getSize() / 2 - 1)) * disCard,(-90));
									i+=3;
									k++;
									continue over;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Each id is looked up among the shown cards. An unknown id falls back to the first actor and,
	 * through isUp, keeps that actor's running actions. Each move ends by removing the actor's id,
	 * which lays out the hand again. For game ids 1 and 102 the table's id array is set first, and
	 * the table card view is shown after the last card's move.
	 */
	public void onfireCard(int[] arrIntCardFire) {
		if (arrIntCardFire==null) {
			return;
		}
		if(mainGame.gameID==1||mainGame.gameID==102){
			mainGame.mainScreen.curentCasino.tableArrCard=arrIntCardFire;
		}
		final int size = arrIntCardFire.length;
		for (int i = 0; i < arrIntCardFire.length; i++) {
			ChanCard card = getCardbyID(arrIntCardFire[i]);
			isUp=false;
			if (card == null) {
				card=arrCard.get(0);
				isUp=true;
			}
			
			if (card==null) {
				return;
			}
			
			// The id is captured before the move because later relayouts may give this actor
			// another id; the captured value is the one removed.
			final int id = card.getId();
			// The target is the screen centre minus the parent group's position, shifted left by
			// one card width.
			MoveToAction moveTo = Actions.moveTo(MainGame._WIDGTH /2  - getParent().getX()- wCard,
					MainGame._HEIGHT /2 - getParent().getY(),  Res.speedCard);
			final int position=i;
			RunnableAction run = Actions.run(new Runnable() {
				@Override
				public void run() {
					removeCardByID(id);
					if (position==size-1) {
						if(mainGame.gameID==1||mainGame.gameID==102){
							mainGame.mainScreen.curentCasino.tableArrCard2.setVisible(true);
						}
					}
				}
			});
			if (!isUp) {
				card.clearActions();
			}
			card.addAction(Actions.sequence(moveTo,run));
		}
	}
	

	
	/**
	 * Collects the ids of chosen actors in pool order and sorts them ascending. Returns null, not
	 * an empty array, when no card is chosen.
	 */
	public int[] getArrCardChoose(){
		int[] arrInt=null;
		for (int i = 0; i < getSize(); i++) {
			if (arrCard.get(i).isChoose) {
				arrInt=BrigdeToLogic.insertArray(arrInt, arrCard.get(i).getId());
			}
		}
		if (arrInt!=null) {
			arrInt=sort(arrInt);
		}
		return arrInt;
	}

	
	/**
	 * Returns the ids in hand order, unsorted, or an empty array when the hand is empty.
	 */
	public int[] getArrCardAll2(){
		int[] arrInt=null;
		for (int i = 0; i < getSize(); i++) {
				arrInt=BrigdeToLogic.insertArray(arrInt, arrIntCard.get(i));
		}
		if (arrInt==null) {
			arrInt= new int[0];
		}
		return arrInt;
	}

	/**
	 * An in-place selection sort that returns the same array: [5, 2, 9, 1] becomes [1, 2, 5, 9].
	 */
	public static int[] sort(int[] data) {
		int x, y, n, ex;
		n = data.length;
		for (x = 0; x < n - 1; x++) {
			ex = x;
			for (y = x + 1; y < n; y++) {
				if (data[y] < data[ex])
					ex = y;
			}
			int temp = data[x];
			data[x] = data[ex];
			data[ex] = temp;
		}
		return data;
	}

	public int[] getArrCardAll(){
		int[] arrInt=null;
		for (int i = 0; i < getSize(); i++) {
				arrInt=BrigdeToLogic.insertArray(arrInt, arrIntCard.get(i));
		}
		if (arrInt!=null) {
			arrInt=sort(arrInt);
		}
		if (arrInt==null) {
			arrInt= new int[0];
		}
		return arrInt;
	}


	/**
	 * Each addCard lays the hand out again, so filling n cards runs the layout n+1 times.
	 */
	public void setArrCard(int[] arrIntCar) {
		arrIntCard.clear();
		
		reAddAllCard();
		for (int i = 0; i < arrIntCar.length; i++) {
			addCard(arrIntCar[i]);
		}
		arrIntCardChiu=null;
	}
	
	/**
	 * The groups are set before adding, so every layout during the fill uses them.
	 */
	public void setArrCard(int[] arrIntCar, int[] arrIntCardChiu) {
		arrIntCard.clear();
		this.arrIntCardChiu=arrIntCardChiu;
		reAddAllCard();
		for (int i = 0; i < arrIntCar.length; i++) {
			addCard(arrIntCar[i]);
		}
		
	}

	
	/**
	 * Null is treated as empty, and both empty cases return before inone changes. With
	 * isAnimation, each card's layout rotation is reset to 0 and animated back over 0.5 s;
	 * otherwise the card's scale is reset to 1.
	 */
	public void setArrCard(int[] arrIntCar, boolean isAnimation, boolean inGroup, boolean toSmall) {
		if (arrIntCar==null) {
			setArrCard(new int[0]);
			return;
		}else if (arrIntCar.length==0) {
			setArrCard(arrIntCar);
			return;
		}
		this.inone = inGroup;
		setArrCard(arrIntCar);
		for (int i = 0; i < getSize(); i++) {
		}

		for (int i = 0; i < getSize(); i++) {
			if (isAnimation) {
				ChanCard card = getCardbyPos(i);
				float angle = card.getRotation();
				card.setRotation(0);
				card.addAction(Actions.rotateTo(angle, 0.5f));
			} else {
				arrCard.get(i).setScale(1);
			}
		}
	}
	
	
	/**
	 * Applies to every pooled actor, hidden ones included, so cards shown later keep this state.
	 */
	public void setAllMo(boolean isMo) {
		isAllMo = isMo;
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setMo(isMo);
		}
	}
	
	/**
	 * idCard must belong to a shown card, because the lookup returns null otherwise.
	 */
	public void setCardMoByID(int idCard, boolean isMo) {
		getCardbyID(idCard).setMo(isMo);
	}
	
	public void removeAllCard() {
		arrIntCard.clear();
		reAddAllCard();
	}
	
	public int getSize(){
		return arrIntCard.size();
	}
	
	public int getSizeArrayCard() {
		return arrCard.size();
	}
	
	/**
	 * Clears the overlay and the selection on every pooled actor.
	 */
	public void reSet() {
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setChoose(false);
		}
	}

}
