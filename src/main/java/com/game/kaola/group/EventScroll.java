/*
 * Shows a strip of event banners that scrolls sideways and advances on its own. The constructor
 * fills the table from BaseInfo.gI().listEvent. updateEvent rebuilds both the table and the items
 * map, using two fixed banners when needed, and then starts autoScroll. autoScroll calls getNextId
 * and navigateTo every 4 seconds; they share currentId and read positions from items, so paging
 * works only once updateEvent has filled the map. Each banner's click listener opens a link or a
 * game dialog, or sends a game id.
 */
package com.game.kaola.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.MyEvent;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.HttpImageNew;

public class EventScroll extends Group {

    public Image khung;
    public ScrollPane panel;
    public Table table;
    /**
     * Maps a banner's index to its item. Only updateEvent writes it, so it is empty after
     * construction even though the table already holds banners.
     */
    public ObjectMap<Integer, EventScrollItem> items = new ObjectMap<Integer, EventScrollItem>();
    private int currentId;
    private final MainGame game;

    public EventScroll(final MainGame main) {
        this.game = main;
        TextureAtlas.AtlasRegion r = ResourceManager.shared().atlasMainBum.findRegion("banner_demo");
        khung = new Image(r);
        khung.setSize(khung.getWidth(), khung.getHeight());
        table = new Table();
        panel = new ScrollPane(table);
        panel.layout();
        // Items are khung width + 20 wide, wider than the pane's khung width + 4, so only one
        // banner shows at a time.
        panel.setSize(khung.getWidth() + 4, khung.getHeight() + 20);
        panel.setScrollingDisabled(false, true);

        for (int i = 0; i < BaseInfo.gI().listEvent.size(); i++) {
            EventScrollItem item = new EventScrollItem(BaseInfo.gI().listEvent.get(i), i);
            table.add(item);
        }
        setSize(khung.getWidth() + 10, khung.getHeight() + 10);
        setOrigin(Align.center);
        addActor(panel);
    }

    public class EventScrollItem extends Group {

        public Image banner;

        public EventScrollItem(MyEvent infor, int index) {
            setSize(khung.getWidth()+20, khung.getHeight());
            banner = new Image(ResourceManager.shared().atlasMainBum.findRegion("banner_demo"));
            
            banner.setWidth(banner.getWidth());
            banner.setHeight(banner.getHeight());
            addActor(banner);

            // The banner starts with the local banner_demo region and is replaced from bannerLink
            // only when that link is non-empty.
            if (!infor.bannerLink.isEmpty()) {
                new HttpImageNew().requestImage(infor.bannerLink, banner);
            }
            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    System.out.println("---> Click Banner");
                    // The event name carries the banner index: the third banner sends
                    // click_banner_event_2 before any other action.
                    game.ui.sendEvent("click_banner_event_" + index);
                    // The checks run in order, so a non-empty link always wins over gameId. Ids
                    // 11, 10 and 12 open their dialogs. Any other non-zero id is stored in
                    // game.gameID, the waiting dialog is shown and the id is sent as a byte. Id 0
                    // does nothing more.
                    if (!infor.link.isEmpty()) {
                        Gdx.net.openURI(infor.link);
                    } else if (infor.gameId == 11) {
                        game.mainScreen.dialogTaiXiu.onShow();
                    } else if (infor.gameId == 10) {
                        game.mainScreen.dialogMinipoker.onShow();
                    } else if (infor.gameId == 12) {
                        game.mainScreen.dialogSlot.onShow();
                    } else if (infor.gameId != 0) {
                        game.gameID = infor.gameId;
                        game.mainScreen.dialogWaitting.onShow();
                        SendData.onSendGameID((byte) game.gameID);
                    }
                }
            });
        }

        /**
         * Fallback banner built by updateEvent: type 0 uses banner_demo and opens the slot dialog,
         * and any other type uses banner_demo_minipoker and opens the minipoker dialog.
         */
        public EventScrollItem(final int type) {
            setSize(khung.getWidth()+20, khung.getHeight());
            if (type == 0) {
                banner = new Image(ResourceManager.shared().atlasMainBum.findRegion("banner_demo"));
            } else {
                banner = new Image(ResourceManager.shared().atlasMainBum.findRegion("banner_demo_minipoker"));
            }
            banner.setWidth(banner.getWidth());
            banner.setHeight(banner.getHeight());
            addActor(banner);
            this.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if (type == 0) {
                        game.mainScreen.dialogSlot.onShow();
                    } else {
                        game.mainScreen.dialogMinipoker.onShow();
                    }
                }
            });
        }
    }

    public void updateEvent() {
        // Clearing both the table and items first keeps the map's indices in step with the table's
        // cells.
        table.clearChildren();
        items.clear();
        // When storeConfig.inReview() is true or there are no events, the two fixed banners (types
        // 0 and 1) are shown instead of the list.
        if (BaseInfo.gI().storeConfig.inReview() || BaseInfo.gI().listEvent.size() <= 0) {
            EventScrollItem item = new EventScrollItem(0);
            EventScrollItem item2 = new EventScrollItem(1);
            items.put(0, item);
            table.add(item);
            items.put(1, item2);
            table.add(item2);
        } else {
            for (int i = 0; i < BaseInfo.gI().listEvent.size(); i++) {
                EventScrollItem item = new EventScrollItem(BaseInfo.gI().listEvent.get(i), i);
                items.put(i, item);
                table.add(item);
            }
        }
        // Paging starts only with two or more banners. The fallback branch always has two, so it
        // always pages.
        if (items.size > 1) {
            currentId = 0;
            navigateTo(currentId);
            autoScroll();
        }
    }

    public void autoScroll() {
        // Clearing existing actions first stops an earlier loop, so repeated calls do not stack
        // timers.
        clearActions();
        if (items.size > 1) {
            addAction(Actions.forever(Actions.sequence(Actions.delay(4), Actions.run(new Runnable() {
                @Override
                public void run() {
                    navigateTo(getNextId());
                }
            }))));
        }
    }

    private int getNextId() {
        // Wraps around: with 3 items the order is 0, 1, 2, 0.
        return currentId < items.size - 1 ? currentId + 1 : 0;
    }

    private float getItemPosition(int id) {
        EventScrollItem item = items.get(id);
        if (item != null) {
            // The item's x inside the table is the scroll offset that brings it to the pane's left
            // edge. An unknown id gives 0, the first banner.
            return item.getX();
        }
        return 0;
    }

    public void navigateTo(int id) {
        panel.setScrollX(getItemPosition(id));
        currentId = id;
    }

}
