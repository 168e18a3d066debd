/*
 * Builds a language picker: a header button that shows the current choice, a pop-up scrollable
 * list of four language rows, and a full-screen panel behind them that closes the list when the
 * user clicks outside it. The constructor creates the panel, then the header, then the rows
 * through creatListItems, which also matches the header and the row highlight to BaseInfo's server
 * language code. Clicking the header or the panel toggles the list through handleGroupSelect.
 * Clicking a row closes the list, may copy that row into the header, and passes the row's index to
 * the subclass through selectedChange. Item rows read and call the enclosing dropdown's fields and
 * methods, so they only work inside it.
 */
package com.game.kaola.utils;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.kaola.MainGame;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;

import java.util.ArrayList;

public abstract class MyDropdown extends Group {

    /**
     * A 221 by 50 row of the list, also reused to show the chosen language inside the header; its
     * index decides the flag, the label, and whether the label comes from a glyph atlas or from
     * the font.
     */
    public class Item extends Group {
        int index;
        Image bg;
        Image icon;
        MyLabel lb;

        public Item(int index, String text) {
            this.index = index;
            setSize(221, 50);
            bg = new Image(ResourceManager.shared().atlasLoading.findRegion("language_khung_chon"));
            bg.setSize(getWidth(), getHeight());
            addActor(bg);
            // A new row starts highlighted only when its index equals the server language code, so
            // in a fresh list at most one row is lit.
            if (BaseInfo.gI().getCodeLangForServer() == this.index){
                setBgSelect();
            }else {
                removeBgSelect();
            }


            String lang = "";
            // The text argument is discarded and replaced by a fixed label for each index; only
            // indices 0 to 3 get a flag region and a label.
            if (this.index == 0){
                lang = "language_co_cam";
                text = "KhmerLang";
            }else if (this.index == 1){
                lang = "language_co_england";
                text = "English";
            }
            else if (this.index == 2){
                lang = "language_co_vn";
                text = "Tiếng Việt";
            }else if (this.index==3){
                lang = "language_co_tq";
                text="LangTQ";
            }else {
                text = "";
            }
            icon = new Image(ResourceManager.shared().atlasLoading.findRegion(lang));
            icon.setSize(icon.getWidth()*0.5f, icon.getHeight()*0.5f);
            // The flag sits 8 px from the left edge and is centred vertically in the 50 px row.
            icon.setPosition(8, getHeight()/2 - icon.getHeight()/2);
            addActor(icon);
            // These languages are drawn from pre-rendered glyph images instead of the font
            if(this.index == 0|| this.index==3){
                // The label string is also the region name in atlasFontKM, so rows 0 and 3 need
                // regions named exactly "KhmerLang" and "LangTQ".
                Image ig = new Image(ResourceManager.shared().atlasFontKM.findRegion(text));
                ig.setSize(ig.getWidth()*1.1f, ig.getHeight()*1.1f);
                // Centred with the same 6 px nudge to the right that the font label gets below.
                ig.setPosition(getWidth()/2 - ig.getWidth()/2 + 6, getHeight()/2 - ig.getHeight()/2);
                addActor(ig);
            }else {
                lb = new MyLabel(text, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
                lb.setSize(getWidth(), getHeight());
                lb.setPosition(6, 0);
                lb.setAlignment(Align.center);
                addActor(lb);
            }

            addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A row can only be clicked while the list is open, so this call runs the
                    // closing animation.
                    handleGroupSelect();
                    if (isChangeDefaultInstant)
                        setDesfaultAsSelectedItem(Item.this.index);
                    // The subclass is notified after the optional header update, with this row's
                    // index.
                    selectedChange(Item.this.index);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    bg.setVisible(true);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // libGDX's ClickListener calls clicked from inside super.touchUp, so the
                    // highlight is hidden first; with isChangeDefaultInstant,
                    // setDesfaultAsSelectedItem then lights the tapped row again, and otherwise
                    // that row is left unlit.
                    bg.setVisible(false);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }

        public void setBgSelect(){
            if (bg != null)
                bg.setVisible(true);
        }

        public void removeBgSelect(){
            if(bg != null)
                bg.setVisible(false);
        }
    }












    /**
     * Full-screen click catcher, visible only while the list is open so it does not swallow clicks
     * at other times.
     */
    Group panel;
    ArrayList<Item> listItems;
    /**
     * Pop-up frame that holds the scrolling rows; creatListItems builds it and replaces it if
     * called again.
     */
    Group groupSelect;
    boolean isSelected = false;
    int currentIndex = -1;
    int selectedIndex = -1;
    final Group groupDefault;
    Table table;
    ScrollPane scrollPane;
    /**
     * When true, clicking a row copies it into the header at once; when false, the header changes
     * only through an explicit setDesfaultAsSelectedItem call.
     */
    public boolean isChangeDefaultInstant = false;
    /**
     * Child of groupDefault whose content switches between the placeholder label and a copy of the
     * chosen row.
     */
    Group groupDefaultSelect;
    public MyDropdown() {
        // Full-screen panel that closes the open list when clicking outside it
        panel = new Group();

        panel.setSize(MainGame._WIDGTH, MainGame._HEIGHT);
        // At construction the group still has its default position, so this normally puts the
        // panel at the group's origin; the position overrides below move it again later.
        panel.setPosition(0 - getX(), 0 - getY());
        // Added first, so it lies beneath the header and the list and only gets clicks that miss
        // both.
        addActor(panel);
        panel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (groupSelect.isVisible()){
                    // Hides the panel at once instead of waiting for the end of the close
                    // animation.
                    panel.setVisible(false);
                    handleGroupSelect();
                }
            }
        });

        groupDefault = new Group();
        Image bg = new Image(ResourceManager.shared().atlasLoading.findRegion("language_btn"));
        bg.setSize(bg.getWidth()*0.5f, bg.getHeight()*0.5f);
        bg.setPosition(0, 0);
        groupDefault.setSize(bg.getWidth(), bg.getHeight());
        groupDefault.addActor(bg);

        groupDefaultSelect = new Group();
        groupDefaultSelect.setSize(bg.getWidth(), bg.getHeight());
        groupDefaultSelect.setPosition(0, 0);
        groupDefault.addActor(groupDefaultSelect);


        // The dropdown takes the header's size, so the pop-up placed 60 px up extends past these
        // bounds.
        setSize(groupDefault.getWidth(), groupDefault.getHeight());

        addActor(groupDefault);

        Image mui_ten = new Image(ResourceManager.shared().atlasLoading.findRegion("language_mui_ten"));
        mui_ten.setSize(mui_ten.getWidth()*0.5f, mui_ten.getHeight()*0.5f);
        mui_ten.setPosition(getWidth() - mui_ten.getWidth()-25, getHeight()/2 - mui_ten.getHeight()/2 + 2);

        // Taps on the arrow pass through to the header's own listener.
        mui_ten.setTouchable(Touchable.disabled);
        groupDefault.addActor(mui_ten);

        // selectedIndex still holds -1 here, so the placeholder label goes in first;
        // creatListItems then replaces it with the server language's row.
        if (selectedIndex > -1){
            setDesfaultAsSelectedItem(selectedIndex);
        }else{
            setGroupDefault();
        }

        ArrayList<Item> lis = new ArrayList<>();
        // Four rows, indices 0 to 3, which are the only indices Item gives a label.
        for (int i = 0 ; i < 4 ; i++){
            lis.add(new Item(i, i + ""));
        }
        // Must come after the header is built: creatListItems takes the scroll pane width from
        // groupDefault and ends with setDesfaultAsSelectedItem, which needs groupDefaultSelect.
        creatListItems(lis);



        groupDefault.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                handleGroupSelect();
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Press grows the header to 110% over 0.2 s and release shrinks it back; no origin
                // is set, so it scales from the bottom-left corner.
                groupDefault.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                groupDefault.addAction(Actions.scaleTo(1f, 1f, 0.2f));
                super.touchUp(event, x, y, pointer, button);
            }
        });

    }

    // Keep the click-catching panel anchored at the stage origin
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        Vector2 pos = panel.stageToLocalCoordinates(new Vector2(0, 0));
        System.out.println("Set Position Panel: " + pos.x + " " + pos.y);
        panel.setPosition(pos.x , pos.y );
    }

    @Override
    public void setX(float x) {
        super.setX(x);
        // Repeats the re-anchoring done in setPosition, so a move along a single axis also keeps
        // the panel in place.
        Vector2 pos = panel.stageToLocalCoordinates(new Vector2(0, 0));
        panel.setPosition(pos.x , pos.y );
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        Vector2 pos = panel.stageToLocalCoordinates(new Vector2(0, 0));
        panel.setPosition(pos.x, pos.y);
    }

    void handleGroupSelect() {
        // Clearing first stops an unfinished open or close action from completing after the
        // toggle; while a close is running the list is still visible, so another click takes the
        // closing branch again and restarts the shrink.
        groupSelect.clearActions();
        if (!groupSelect.isVisible()) {
            panel.setVisible(true);
            groupSelect.setVisible(true);
            // Opening snaps to 40% and grows to full size in 0.1 s around the centre origin set in
            // creatListItems.
            groupSelect.addAction(sequence(scaleTo(0.4f, 0.4f), scaleTo(1f, 1f, 0.1f)));
        } else {
            // Closing shrinks to 40% in 0.1 s, and only then hides the panel and the list
            // together.
            groupSelect.addAction(sequence(scaleTo(0.4f, 0.4f, 0.1f), run(new Runnable() {
                @Override
                public void run() {
                    panel.setVisible(false);
                    groupSelect.setVisible(false);
                }
            })));
        }
    }

    public void setGroupDefault() {
        groupDefaultSelect.clearChildren();
        Label labelDefault = new Label("- Select Language -", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        labelDefault.setFontScale(0.8f);
        labelDefault.setSize(groupDefaultSelect.getWidth(), groupDefaultSelect.getHeight());
        labelDefault.setAlignment(Align.center);
        groupDefaultSelect.addActor(labelDefault);
    }

    public void setDesfaultAsSelectedItem(int index) {
        groupDefaultSelect.clearChildren();
        // A fresh Item gives the header its own flag and label; clearing its listeners sends
        // header clicks to groupDefault's toggle instead of selecting a row.
        Item item = new Item(index, index + "");
        item.setPosition(groupDefaultSelect.getWidth() / 2 - item.getWidth() / 2, groupDefaultSelect.getHeight() / 2 - item.getHeight() / 2);
        // The Item constructor lights its background when the index matches the server code, so it
        // is switched off for the header copy.
        item.removeBgSelect();
        item.clearListeners();
        groupDefaultSelect.addActor(item);
        selectedIndex = index;
        currentIndex = index;
        isSelected = true;
        // Clears every row and then lights the chosen one, leaving one row lit; index must lie in
        // 0 to listItems.size()-1, otherwise listItems.get throws IndexOutOfBoundsException.
        for (int i = 0 ; i < listItems.size() ; i++){
            listItems.get(i).removeBgSelect();
        }
        listItems.get(index).setBgSelect();
    }

    void creatListItems(ArrayList<Item> listItems){
        if (this.listItems != null)
            this.listItems.clear();
        this.listItems = listItems;
        // Drops the previous pop-up so a rebuild does not leave two stacked frames.
        if (groupSelect != null)
            removeActor(groupSelect);
        groupSelect = new Group();
        Image bg = new Image(ResourceManager.shared().atlasLoading.findRegion("language_khung"));
        bg.setSize(bg.getWidth()*0.5f, bg.getHeight()*0.5f);

        groupSelect.addActor(bg);
        groupSelect.setSize(bg.getWidth(),bg.getHeight());
        groupSelect.setOrigin(Align.center);
        // Placed 60 px above the header's bottom edge.
        groupSelect.setPosition(0, 60);
        addActor(groupSelect);

        table = new Table();
        table.align(Align.bottom);
        scrollPane = new ScrollPane(table);
        // The pane is as wide as the header and 33 px shorter than the frame, starting 22 px up;
        // for example a 300 px frame gives a 267 px pane spanning 22 to 289.
        scrollPane.setSize(groupDefault.getWidth(), groupSelect.getHeight() - 33);
        scrollPane.setPosition(0, 22);
        for (int i = 0 ; i < this.listItems.size() ; i++){
            // Each item gets its own table row so the rows stack vertically, and the bottom
            // alignment keeps them at the bottom when they all fit.
            table.row();
            table.add(listItems.get(i));
        }
        groupSelect.addActor(scrollPane);

        // Built hidden, with the panel hidden too, so the dropdown starts closed.
        groupSelect.setVisible(false);
        panel.setVisible(false);
        // The server language code must be a valid row index for this call.
        setDesfaultAsSelectedItem(BaseInfo.gI().getCodeLangForServer());
    }

    /**
     * Called after each row click with that row's index.
     */
    public abstract void selectedChange(int index);
}
