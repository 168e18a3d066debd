/*
 * Shows one hand of playing cards as a scene2d group built on a fixed pool of maxCard Card actors,
 * created once and reused. arrIntCard holds the card ids currently shown, in order. reAddAllCard
 * copies those ids onto the first pooled cards, hides the rest and lays the shown cards out by
 * type. The move methods add ids to another ArrayCard, remove them here and animate each card from
 * its old stage position to its new layout slot. The Catte variants also keep arrUpCard, a list of
 * per-card flags that stays index-aligned with arrIntCard.
 */
package com.game.kaola.group;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SizeToAction;
import com.game.kaola.MainGame;
import com.game.kaola.logicgame.phom.CardArrayPhom;
import com.game.kaola.stagegame.casino.PhomStage;
import com.game.kaola.stagegame.casino.PhomStage2;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.BrigdeToLogic;

import java.util.ArrayList;
import java.util.Vector;

public class ArrayCard extends Group{

	/**
	 * Pool of exactly maxCard actors; slot i shows arrIntCard[i] while i < getSize() and is hidden
	 * otherwise.
	 */
	private Vector<Card> arrCard;
	/**
	 * Logical hand in display order; getSize() reads its length, and layout only succeeds while it
	 * holds no more than maxCard ids.
	 */
	private Vector<Integer> arrIntCard;
	/**
	 * Per-card flags for the Catte methods, appended together with arrIntCard so index i describes
	 * card i.
	 */
	private Vector<Integer> arrUpCard;
	private int type;
	/**
	 * Width budget for the row; once the cards at full width would exceed it, the spacing shrinks
	 * to fit.
	 */
	private float maxW;
	/**
	 * When true, every shown card is placed at (0,0), so the hand draws as a single pile.
	 */
	public boolean inone;

	private float wCard;
	/**
	 * Spacing between neighbouring card origins, recomputed by every layout pass.
	 */
	private float disCard;
	private boolean isSmall;
	public MainGame mainGame;
	private int maxCard;
	/**
	 * Scale factors applied to Card._W() and Card._H() for small and normal hands.
	 */
	public final static float sizeCardSmall = 0.44f;
	public final static float sizeCardNomal = 0.8f;
	public boolean isTouch = false;
	
	/**
	 * Ids that get focus again on every layout pass, because reAddAllCard first clears focus on
	 * all slots.
	 */
	public int[] card_win = null;
	boolean isUp;
	
	/**
	 * 
	 * @param type : 0-> o giua, 1->trai, 2-> phai
	 */
	public ArrayCard(int type, int maxWidth, boolean isSmall, int maxCard,boolean inone, boolean isTouch,MainGame mainGame, byte style) {
		this.type = type;
		maxW = maxWidth;
		this.isSmall = isSmall;
		this.maxCard = maxCard;
		this.mainGame = mainGame;
		
		if(this.isSmall){
			wCard = Card._W()*sizeCardSmall;
		}else{
			wCard = Card._W()*sizeCardNomal;
		}
		
		this.inone = inone;
		arrCard = new Vector<Card>();
		// Every slot starts hidden with id 53. Later calls only reassign ids and visibility and
		// never add actors, so maxCard caps the hand size. The isTouch parameter shadows the field
		// and only decides whether the pooled cards take touches.
		for (int i = 0; i < maxCard; i++) {
			Card card = new Card(style);
			card.setId(53);
			card.setVisible(false);
			if(this.isSmall){
				card.setSize(Card._W()*sizeCardSmall, Card._H()*sizeCardSmall);
			}else{
				card.setSize(Card._W()*sizeCardNomal, Card._H()*sizeCardNomal);
			}
			
			if (!isTouch) {
				card.setTouchable(Touchable.disabled);
			}
			arrCard.add(card);
			addActor(card);
		}
		arrIntCard = new Vector<Integer>();
		arrUpCard = new Vector<Integer>();
		isAllMo = false;
	}
	
	/**
	 * Stores the new layout settings only; nothing moves or resizes until the next reAddAllCard.
	 */
	public void setTypeCard(int type, int maxWidth, boolean isSmall){
		this.type = type;
		maxW = maxWidth;
		this.isSmall = isSmall;
		
		if(this.isSmall){
			wCard = Card._W()*sizeCardSmall;
		}else{
			wCard = Card._W()*sizeCardNomal;
		}
	}

	/**
	 * If this pushes the hand past maxCard, the layout pass hits an out-of-range slot and its
	 * catch ends the pass early.
	 */
	public void addCard(int id){
		arrIntCard.add(id);
		
		reAddAllCard();
	}
	
	/**
	 * Adds to both lists together to keep the flag index aligned with the card index.
	 */
	public void addCardCatte(int id, int up){
		arrIntCard.add(id);
		arrUpCard.add(up);
		
		reAddAllCardCatte();
	}
	
	/**
	 * Matches the id stored on the actor, and only among the first getSize() slots, so hidden
	 * slots holding stale ids are never returned. Returns the first match, or null if there is
	 * none or an exception occurs.
	 */
	public Card getCardbyID(int id){
		try {
			for (int i = 0; i < arrIntCard.size(); i++) {
				if (arrCard.get(i).getId() == id) {
					return arrCard.get(i);
				}
			}
		} catch (Exception e) {
		}
		
		return null;
	}

	/**
	 * Indexes the pool directly with no getSize() bound, so it can return a hidden slot. An index
	 * outside the pool throws.
	 */
	public Card getCardbyPos(int id){
		return arrCard.get(id);
	}
	
	/**
	 * Removes only the first occurrence of a duplicated id; the Integer is unboxed, so the
	 * comparison is by value.
	 */
	public void removeCardByID(int id){
		for (int i = 0; i < arrIntCard.size(); i++) {
			if(arrIntCard.get(i) == id){
				arrIntCard.remove(i);
				reAddAllCard();
				break;
			}
		}
	}
	
	/**
	 * Positions at or past getSize() are ignored.
	 */
	public void removeCardByPos(int id){
		if(id < arrIntCard.size()){
			arrIntCard.remove(id);
			reAddAllCard();
		}
	}
	
	
	/**
	 * Only for gameID 9, and only for the first four cards: a negative flag calls setUp(true),
	 * otherwise setUp(false); zero sets mo; 1 sets focus when maxCard is 4, or when maxCard is 2
	 * and it is the first card. Example with maxCard 4 and flags [-1,0,1]: card 0 setUp(true);
	 * card 1 setUp(false) and mo; card 2 setUp(false) and focused. arrUpCard must hold an entry
	 * for each of these cards.
	 */
	public void reAddAllCardCatte(){
		reAddAllCard();
		
		for (int i = 0; i < arrIntCard.size(); i++) {
			
			if(mainGame.gameID == 9){
				if(i<4){
					if(arrUpCard.get(i)>=0)
						arrCard.get(i).setUp(false);
					else
						arrCard.get(i).setUp(true);
					
					if(arrUpCard.get(i)==0)
						arrCard.get(i).setMo(true);
					else
						arrCard.get(i).setMo(false);
					
					if(maxCard==4 || (maxCard==2 && i==0)){
						if(arrUpCard.get(i)==1){
							arrCard.get(i).setFocus(true);
						}
					}
				}
				
			}// gameid 9
			
	    }
	}
	
	/**
	 * arr int len - arrcard maxCard
	 */
	public void reAddAllCard(){
	// Any exception, such as more ids than slots, is swallowed and leaves the rest of the pass
	// undone. Slot sizes are reset first, so sizes changed by a move animation snap back here.
	try {
		for (int i = 0; i < maxCard; i++) {
			arrCard.get(i).setFocus(false);
			if(isSmall)
				arrCard.get(i).setSize(Card._W()*sizeCardSmall, Card._H()*sizeCardSmall);
			else
				arrCard.get(i).setSize(Card._W()*sizeCardNomal, Card._H()*sizeCardNomal);
		}
		
		//set id card
		for (int i = 0; i < arrIntCard.size(); i++) {
			arrCard.get(i).setId(arrIntCard.get(i));
			arrCard.get(i).setVisible(true);
		}
		
		// Runs after the ids are assigned so that getCardbyID can find the winning cards.
		if(card_win != null){
			for (int i = 0; i < card_win.length; i++) {
				if(getCardbyID(card_win[i])!=null)
					getCardbyID(card_win[i]).setFocus(true);
			}
		}
		
		for (int i = arrIntCard.size(); i < maxCard; i++) {
			arrCard.get(i).setVisible(false);
		}
		
		if(inone){
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setPosition(0, 0);
			}
		}
		else if(type == 0){
			// Example: maxW 200, wCard 60, 4 cards. 240 exceeds 200, so disCard becomes 50.
			if(maxW >= arrIntCard.size()*wCard)
				disCard = wCard;
			else
				disCard = maxW/arrIntCard.size();
			
			// Centres the row on x = 0. With 4 cards the offsets are -1.5, -0.5, 0.5 and 1.5 times
			// disCard; with 3, integer division gives -1, 0 and 1.
			if(arrIntCard.size()%2==0 ){
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition((i+(-(arrIntCard.size()/2-0.5f)))*disCard, 0);
				}
			}else{
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(i).setPosition((i+(-(arrIntCard.size()/2)))* disCard, 0);
				}
			}
		}
		else if(type == 1){
			if(maxW >= arrIntCard.size()*wCard)
				disCard = wCard;
			else
				disCard = maxW/arrIntCard.size();
			for (int i = 0; i < arrIntCard.size(); i++) {
				arrCard.get(i).setPosition(i*disCard, 0);
			}
		}
		else if(type == 2){
			if(maxW >= arrIntCard.size()*wCard)
				disCard = wCard;
			else
				disCard = maxW/arrIntCard.size();
			for (int i = 0; i < arrIntCard.size(); i++) {
				// Right-aligned: the last card sits at x = 0. With 3 cards the offsets are -2, -1
				// and 0 times disCard.
				arrCard.get(i).setPosition((i+(-(getSize()-1)))* disCard, 0);
			}
		}
		else if(type == 3){//vertical stack
			// Fixed spacing of 30 that ignores maxW. Cards are assigned in reverse, so the last
			// card gets the lowest y, and the stack is centred on y = 50.
			disCard = 30;
			if(arrIntCard.size()%2==0){
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(arrIntCard.size()-i-1).setPosition(0, ((i+(-(arrIntCard.size()/2-0.5f)))*disCard)+50);
				}
			}else{
				for (int i = 0; i < arrIntCard.size(); i++) {
					arrCard.get(arrIntCard.size()-i-1).setPosition(0, ((i+(-(arrIntCard.size()/2)))*disCard)+50);
				}
			}
		}
		}catch(Exception ex){}
	}

	/**
	 * For gameIDs 1, 102 and 9: the previous play in tableArrCard2 is copied to tableArrCard1 if
	 * non-empty, tableArrCard2 is emptied, and then these cards animate into it. The true passed
	 * as opencard has no effect, because moveArrCardToOther overwrites that parameter.
	 */
	public void onfireCard(int[] cardshow){
		if(cardshow==null)
			return;
		
		if(mainGame.gameID==1 || mainGame.gameID==102 
				|| mainGame.gameID==9){
			mainGame.mainScreen.curentCasino.tableArrCard = cardshow;
			
			if(mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2().length>0)
			mainGame.mainScreen.curentCasino.tableArrCard1.setArrCard(
					mainGame.mainScreen.curentCasino.tableArrCard2.getArrCardAll2(), false, false, false);
			
			mainGame.mainScreen.curentCasino.tableArrCard2.removeAllCard();
			
			try {
			    moveArrCardToOther(mainGame.mainScreen.curentCasino.tableArrCard2, cardshow, true,false);
			} catch (Exception e) {
			    e.printStackTrace();
			}
			
		}
	}
	
	public void onfireCard(int[] cardshow, ArrayCard arrCardVT,boolean isup, boolean openCard){
		if(cardshow==null)
			return;
		
		try {
		    // Only the first id in cardshow is moved.
		    moveCardToOtherCatte(arrCardVT, cardshow[0], isup,openCard);
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}

	/** get all card from chocie, dtype int
	 * 
	 */
	public int[] getArrCardChoose(){
		// Returns null, not an empty array, when no shown card is chosen; otherwise returns the
		// chosen ids passed through BrigdeToLogic.sort.
		int[] arr=null;
		for (int i = 0; i < getSize(); i++) {
		    if(arrCard.get(i).isChoose){
		         arr = BrigdeToLogic.insertArray(arr, arrCard.get(i).getId());
		    }
		}
		if(arr!=null)
		     arr = BrigdeToLogic.sort(arr);
		return arr;
	}
	
	/** get ids of all card slots, dtype int
	 * 
	 */
	public int[] getArrayCardAllTrue(){
		int[] arr=null;

		// Walks the whole pool, so hidden slots contribute whatever id they last held.
		for (int i = 0; i < arrCard.size(); i++) {
			arr = BrigdeToLogic.insertArray(arr,arrCard.get(i).getId());
		}

		if(arr==null) return new int[]{};
		else return arr;
	}
	
	/** get all card, unsorted, dtype int
	 * 
	 */
	public int[] getArrCardAll2(){
		int[] arr=null;
		
		// Keeps display order and returns an empty array instead of null.
		for (int i = 0; i < getSize(); i++) {
			arr = BrigdeToLogic.insertArray(arr,arrIntCard.get(i));
		}
        if(arr==null) return new int[]{};
        else return arr;
	}
	
	/** get all card, sorted, dtype int
	 * 
	 */
	public int[] getArrCardAll(){
		int[] arr=null;
		for (int i = 0; i < getSize(); i++) {
			arr = BrigdeToLogic.insertArray(arr,arrIntCard.get(i));
		}
		
		if(arr!=null)
		     arr = BrigdeToLogic.sort(arr);
		  
        if(arr==null) return new int[]{};
        else return arr;
	}
	
	/**
	 * id must not be null. Each addCard triggers its own layout pass, so n ids cause n + 1 passes.
	 */
	public void setArrCard(int[] id){
		arrIntCard.clear();
		reAddAllCard();
		for (int i = 0; i < id.length; i++) {
			addCard(id[i]);
		}
	}
	
	public void setArrCard(int[] id,int[] idUpCard ,boolean animate,boolean inone,boolean isopenCard){
		
		arrUpCard.clear();
		// Replaces the flags, and the overload it calls never touches arrUpCard.
		for (int i = 0; i < idUpCard.length; i++) {
			arrUpCard.add(idUpCard[i]);
		}
		
		setArrCard(id,animate,inone, isopenCard);
	}
	
	/**
	 * set arr card (arrCard)
	 * @param id
	 * @param animate
	 * @param inone
	 */
	public void setArrCard(int[] id ,boolean animate,boolean inone, final boolean isopenCard){
		
		// Null and empty input both clear the hand with no animation, and inone keeps its old
		// value.
		if(id==null){
			setArrCard(new int[]{});
			return;
		}else{
			if(id.length==0){
				setArrCard(id);
				return;
			}
		}
		
		this.inone = inone;
		setArrCard(id);
		
		// All cards are hidden by scale 0 until their dealing step restores scale 1.
		for (int i = 0; i < getSize(); i++) {
			arrCard.get(i).setScale(0);
		}
		
		for (int i = 0; i < getSize(); i++) {
			if(animate){
				final Card card = getCardbyPos(i);
				
				float xP = 0, yP = 0;
				// Without animation the grandparent is never read; with it, this group must
				// already have a parent. The start point is the screen centre converted into this
				// group's coordinates by subtracting the parent, own and grandparent offsets.
				if(getParent().getParent()!=null){
					xP = getParent().getParent().getX();
					yP = getParent().getParent().getY();
				}
				
				final float xBegin = MainGame._WIDGTH/2 - card.getWidth()/2 - getParent().getX()-getX()-xP;
				final float yBegin = MainGame._HEIGHT/2 - getParent().getY()-getY()-card.getHeight()/2-yP;
				
				// The target slot is captured now, because the runnable below moves the card to
				// the centre first.
				float xEnd = card.getX();
				float yEnd = card.getY();
				
				if(isopenCard)
					card.setUp(true);
				
				// Scaling from 0 to 0 acts only as a delay that staggers the deal: card 3 waits
				// 0.3 s and card 0 starts at once.
				ScaleToAction sA = Actions.scaleTo(0, 0, 0.1f*i);
				final int k = i;
				RunnableAction runA = Actions.run(new Runnable() {
					
					@Override
					public void run() {
						card.setScale(1);
						card.setPosition(xBegin, yBegin);
						
						BaseInfo.gI().startchiabaiAudio();
						// When the last card lands in inone mode, the owning player's card count
						// is set and hidden; Phom stages are skipped.
						if(k == getSize()-1){
							if(inone){
								for (int i = 0; i < mainGame.mainScreen.curentCasino.nUsers; i++) {
									if(mainGame.mainScreen.curentCasino.players[i].cardHand == ArrayCard.this){
										if(mainGame.mainScreen.curentCasino instanceof PhomStage || mainGame.mainScreen.curentCasino instanceof PhomStage2){}
										else{
											mainGame.mainScreen.curentCasino.players[i].setSoBai(getSize());
											mainGame.mainScreen.curentCasino.players[i].soBai.setVisible(false);
										}
									}
								}
							}
						}
					}
				});
				
				MoveToAction mTA = Actions.moveTo(xEnd, yEnd, Res.speedCard);
				card.clearActions();
				card.addAction(Actions.sequence(sA,runA,mTA, Actions.run(new Runnable() {
					
					@Override
					public void run() {
						if(isopenCard)
							card.openCard();
					}
				})));
				
			}else{
				// Without animation the cards appear at once in their layout slots.
				arrCard.get(i).setScale(1);
			}
		}
	}
	
	public boolean isAllMo;
	public void setAllMo(boolean is){
		isAllMo = is;
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setMo(is);
		}
	}
	
	public void setCardMoByID(int id, boolean is){
		// Throws a NullPointerException if id is not among the shown cards, because getCardbyID
		// then returns null.
		getCardbyID(id).setMo(is);
	}
	
	/**
	 * Removes the flag at id and appends 0 at the end, so the later flags shift left. Example:
	 * [1,-1,1] at position 0 becomes [-1,1,0]. Only when id is the last position, as in
	 * moveCardToOtherCatte, do the flags stay aligned.
	 */
	public void setCardMoByPos(int id){
		arrCard.get(id).setMo(true);
		if(arrUpCard.get(id)!=null){
			arrUpCard.remove(id);
			arrUpCard.add(0);
		}
		reAddAllCardCatte();
	}
	
	public void removeAllCard(){
		arrIntCard.clear();
		arrUpCard.clear();
		reAddAllCard();
	}
	
	public int getSize(){
		return arrIntCard.size();
	}
	
	public int getSizeArrayCard(){
		return arrCard.size();
	}
	
	public void reSet() {
		// Clears mo and the chosen state on every pooled slot, hidden ones included.
		setAllMo(false);
		for (int i = 0; i < arrCard.size(); i++) {
			arrCard.get(i).setChoose(false);
		}
	}
	
	public void moveArrCardToOther(final ArrayCard arrC, int[] cardshow, boolean opencard, final boolean opencardCollect){
		Card card;
		float w = 0 , h = 0;
		float rotate = 0;
		ArrayList<Card> arrTemp = new ArrayList<Card>();
		final ArrayList<Vector2> arrVec2 = new ArrayList<Vector2>();
		// set once any card is missing from this array; the moved cards are then shown face down first
		opencard = false;
		// Each id is first added to arrC, whose layout pass fixes the card's final slot, size and
		// rotation. The card is then given this hand's size, rotation and stage position so it can
		// animate from here to there.
		for (int i = 0; i < cardshow.length; i++) {
			arrC.addCard(cardshow[i]);
			card = arrC.getCardbyID(cardshow[i]);
			
			if (card == null) {
				card = arrC.getCardbyPos(getSize() - 1);
			}
			
			arrTemp.add(card);
			w = card.getWidth();
			h = card.getHeight();
			rotate = card.getRotation();
			
			//temp card
			Card temp = this.getCardbyID(cardshow[i]);
			if(temp ==null){
				temp = this.getCardbyPos(this.getSize()-1);
				opencard = true;
			}
			
			card.setSize(temp.getWidth(), temp.getHeight());
			card.setRotation(temp.getRotation());
			Vector2 v = new Vector2();
			v.add(arrC.stageToLocalCoordinates(this.localToStageCoordinates(new Vector2(temp.getX(), temp.getY()))));
			arrVec2.add(v);
		}

		// Ids are removed only after the first loop, so its lookups in this hand still find every
		// card.
		for (int i = 0; i < cardshow.length; i++) {
			this.removeCardByID(cardshow[i]);
		}

		for (int i = 0; i < arrTemp.size(); i++) {
			final Card cTemp = arrTemp.get(i);
			cTemp.clearActions();
			// The layout slot that arrC assigned, saved before the card is placed at its start
			// point.
			float temp1 = cTemp.getX();
			float temp2 = cTemp.getY();

			arrTemp.get(i).setPosition(arrVec2.get(i).x, arrVec2.get(i).y);
			// opencard is read after the first loop, so a single missing card flips every moved
			// card, earlier ones included.
			if(opencard) cTemp.setUp(true);
			
			float speed =  Res.speedCard;
			if(opencardCollect)
				speed = 0.5f;
			
			if(opencardCollect)
				cTemp.setUp(true);
			
			MoveToAction action = Actions.moveTo(temp1, temp2, speed);
			SizeToAction action3 = Actions.sizeTo(w, h, speed);
			final boolean opencard1 = opencard;
			// The move sequence and the rotate-and-size parallel are added as two separate
			// actions, so they run at the same time. Each card's completion lays out both hands
			// again.
			cTemp.addAction(Actions.sequence(
					action
					, Actions.run(new Runnable() {
				
				@Override
				public void run() {
					if(opencard1 && !opencardCollect){
						cTemp.openCard();
					}
					
					arrC.reAddAllCard();
					reAddAllCard();
					
					if(opencardCollect){
						// In collect mode the card ends with id 52 after arriving.
						cTemp.setId(52);
					}
				}
			})));

			ParallelAction pa = Actions.parallel(Actions.rotateTo(rotate, speed), action3);
			cTemp.addAction(pa);
		}
	}
	
	/**
	 * Single-card form of moveArrCardToOther, without the collect mode.
	 */
	public void moveCardToOther(final ArrayCard arrC, int cardshow, boolean opencard){
		Card card;
		float w = 0 , h = 0;
		float rotate = 0;
			arrC.addCard(cardshow);
			card = arrC.getCardbyID(cardshow);
			
			if (card == null) {
				card = arrC.getCardbyPos(getSize() - 1);
			}
			
			w = card.getWidth();
			h = card.getHeight();
			rotate = card.getRotation();
			
			//temp card
			Card temp = this.getCardbyID(cardshow);
			opencard = false;
			if(temp ==null){
				temp = this.getCardbyPos(this.getSize()-1);
				opencard = true;
			}
			
			card.setSize(temp.getWidth(), temp.getHeight());
			card.setRotation(temp.getRotation());
			Vector2 v = new Vector2();
			v.add(arrC.stageToLocalCoordinates(this.localToStageCoordinates(new Vector2(temp.getX(), temp.getY()))));
		this.removeCardByID(cardshow);
		
			final Card cTemp = card;
			cTemp.clearActions();
			float temp1 = cTemp.getX();
			float temp2 = cTemp.getY();

			card.setPosition(v.x, v.y);
			if(opencard) cTemp.setUp(true);
			
			float speed =  Res.speedCard;
			
			MoveToAction action = Actions.moveTo(temp1, temp2, speed);
			SizeToAction action3 = Actions.sizeTo(w, h, speed);
			final boolean opencard1 = opencard;
			cTemp.addAction(Actions.sequence(action
					 , Actions.run(new Runnable() {
				public void run() {
					if(opencard1 ){
						cTemp.openCard();
					}
					
					arrC.reAddAllCard();
					reAddAllCard();
				}
			})));

			ParallelAction pa = Actions.parallel(Actions.rotateTo(rotate, speed), action3);
			cTemp.addAction(pa);
	}
	
	public void moveCardToOtherCatte(final ArrayCard arrC, int card, boolean upcard,boolean opencard){
		Card outCard = getCardbyID(card);
		
		if(outCard==null){
			outCard = getCardbyPos(getSize()-1);
		}
		
		Vector2 v = new Vector2();
		// The start point is taken before anything changes, from the card found by id or else from
		// this hand's last shown card.
		v.add(arrC.stageToLocalCoordinates(localToStageCoordinates(new Vector2(outCard.getX(), outCard.getY()))));
		
		// Stores flag -1 for upcard and 1 otherwise; reAddAllCardCatte reads these values.
		arrC.addCardCatte(card,upcard?-1:1);
		
		
		
		Card inCard = arrC.getCardbyID(card);
		// For id -1 the card just appended is taken as the last shown card of arrC.
		if(card==-1)
			inCard = arrC.getCardbyPos(arrC.getSize()-1);
		
		// The final size comes from arrC's layout, captured before the card is shrunk to the
		// source size.
		final float w = inCard.getWidth();
		final float h = inCard.getHeight();
		
		inCard.setUp(upcard);
		
			// Marks the new last card as mo and turns its flag to 0.
			if(opencard)
				arrC.setCardMoByPos(arrC.getSize()-1);
			
		removeCardByID(card);
		
		final Card cTemp = inCard;
		cTemp.clearActions();
		float temp1 = cTemp.getX();
		float temp2 = cTemp.getY();

		inCard.setPosition(v.x, v.y);
		inCard.setSize(outCard.getWidth(), outCard.getHeight());
		
		float speed =  Res.speedCard;
	
	MoveToAction action = Actions.moveTo(temp1, temp2, speed);
	SizeToAction action3 = Actions.sizeTo(w, h, speed);
	cTemp.addAction(Actions.sequence(action
			,Actions.run(new Runnable() {
		
		@Override
		public void run() {
			// The Catte layout is used for arrC so its flags are applied again after the plain
			// layout resets focus.
			arrC.reAddAllCardCatte();
			reAddAllCard();
		}
	})));

	ParallelAction pa = Actions.parallel(action3);
	cTemp.addAction(pa);
		
	}
	
	public void addCardAndSort(int id){
		arrIntCard.add(id);
		// Appends the id, reorders the whole hand by CardArrayPhom.sortByValue and writes the
		// sorted ids back before one layout pass.
		CardArrayPhom cardPhom = new CardArrayPhom(new ArrayList<Integer>(arrIntCard));
		cardPhom.sortByValue();
		arrIntCard.removeAllElements();
		
		for (int i = 0; i < cardPhom.size(); i++) {
			arrIntCard.add(((com.game.kaola.logicgame.phom.Card) cardPhom.get(i)).cardId);
		}
		
		reAddAllCard();
	}
	
	public void openFlipCard(){
		for (int i = 0; i < arrIntCard.size(); i++) {
			// Prints each id to standard output, then opens every shown card at once.
			System.out.println(arrIntCard.get(i));
			getCardbyPos(i).openCard();
		}
	}
	
	public void openFlipCardSeq(){
		for (int i = 0; i < arrIntCard.size(); i++) {
			System.out.println(arrIntCard.get(i));
			final Card card = getCardbyPos(i);
			// Delays of 0.1 + 0.15i s stagger the flips: card 0 at 0.1 s and card 2 at 0.4 s.
			card.addAction(Actions.sequence(Actions.delay((0.1f+i*0.15f))
					,Actions.run(new Runnable() {
				
				@Override
				public void run() {
					card.openCard();
				}
			})));
			
		}
	}
	
	public int getStatCardByPos(int pos){

		// Returns -1 past the end, the same value addCardCatte stores for an up card.
		if(arrUpCard.size()>pos)
		return arrUpCard.get(pos);

		return -1;
	}
	
	public boolean checkCatteChay(){
		// True when no flag is positive, which includes an empty list. [-1,0] gives true and [0,1]
		// gives false.
		for(int i=0;i<arrUpCard.size();i++)
			if(arrUpCard.get(i)>0)
				return false;

		return true;
	}

}
