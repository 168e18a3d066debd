/*
 * Displays a bet as a coin icon beside a framed amount label. setMoneyChip stores the amount,
 * picks one of four coin regions by comparing it with the table stake in BaseInfo, and hides the
 * chip when the amount is zero. setSoChip only stores the value and leaves the display unchanged.
 */
package com.game.kaola.player.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

public class Chip extends Group {

	private final Image image_chip;
	private final Label lb_sochip;
	
	private long soChip;
	

	public Chip() {

		image_chip = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin1"));
		image_chip.setSize(25, 25);
		
		Image khungten = new Image(ResourceManager.shared().atlasMain.findRegion("khungten"));
		khungten.setSize(80, 25);

		lb_sochip = new Label("100k", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
		lb_sochip.setFontScale(0.6f);
		lb_sochip.setSize(khungten.getWidth() - 15, khungten.getHeight());
		lb_sochip.setAlignment(Align.center);

		setSize(khungten.getWidth(), khungten.getHeight());

		// The frame is shifted left by about half its width, so the chip sits roughly centered on
		// the group's x. The label starts 20 px into the frame to leave room for the coin.
		khungten.setPosition(-khungten.getWidth()/2 + 3, getHeight()/2 - lb_sochip.getHeight()/2);
		lb_sochip.setPosition(khungten.getX() + 20, khungten.getY() );
		
		image_chip.setPosition(khungten.getX() - 3, getHeight()/2 - image_chip.getHeight()/2 - 2);

		setTouchable(Touchable.disabled);
		
		addActor(khungten);
		addActor(lb_sochip);
		// The coin is added last so it draws over the frame's left end.
		addActor(image_chip);
		
	}
	
	public void setSoChip(long chip){
		this.soChip = chip;
	}
	
	public void setMoneyChip(long chip){
		this.soChip = chip;
		// Example with moneyTable 1000 and chip 3000: 3000 is not below 2000 but is below 5000, so
		// type 1 gives "bigcoin2".
		String iconChip = "bigcoin" + (getTypeChip(chip) + 1);
		TextureRegionDrawable trd = new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion(iconChip));
		image_chip.setDrawable(trd);
		
		// A zero amount hides the chip but still swaps the icon and leaves the old label text.
		if(chip == 0){
			setVisible(false);
		}else{
			setVisible(true);
			lb_sochip.setText(BaseInfo.formatMoney(soChip));
		}
		
	}
	/* Xac dinh loai chip theo so tien cuoc
	 0: below 2x table stake
	 1: below 5x table stake
	 2: below 10x table stake
	 3: otherwise
	 */
	private int getTypeChip(long chip){

		// The long literals make each product a long before the comparison.
		if(chip < BaseInfo.gI().moneyTable * 2L){
			return 0;
			
		}
		
		if(chip < BaseInfo.gI().moneyTable * 5L){
			return 1;
		}
		
		if(chip < BaseInfo.gI().moneyTable * 10L){
			return 2;
		}
		
		return 3;
	}
	
	public long getMoneyChip(){
		return soChip;
	}
	
}
