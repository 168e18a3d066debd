/*
 * Builds a three-step withdrawal panel. Step one picks a payment provider and takes its account
 * number, step two takes a phone number, and step three picks an amount from a grid of preset
 * dollar values and submits the request. initGroup lays out the background, the support and close
 * buttons, a column of step tabs and the three content groups, and setStep then shows one group
 * and highlights its tab. show() refuses to open when BaseInfo has no providers; otherwise it
 * copies server-side account data into preferences, fills the fields from preferences, selects a
 * provider and rebuilds the amount grid from the balance and withdraw limits. currentSelectDealId
 * and currentSelectMoneyOption carry the choices between steps until SUBMIT reads them.
 */
package com.game.kaola.dialog.groups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.kaola.MainGame;
import com.game.kaola.clientserver.SendData;
import com.game.kaola.components.DealProviderInfo;
import com.game.kaola.dialog.BaseDialog;
import com.game.kaola.dialog.BaseGroup;
import com.game.kaola.manager.ResourceManager;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.statics.Res;
import com.game.kaola.utils.HttpImageNew;
import com.game.kaola.utils.MyButton;
import com.game.kaola.utils.MyLabel;
import com.game.kaola.utils.MyTextField;

public class GroupWithDraw extends BaseGroup {

    /**
     * Candidate withdrawal amounts in ascending dollar order. createListItemMoney keeps only those
     * within the min and max limits, so the grid keeps this order.
     */
    private final int[] listMoneyOptionDefault = new int[]{1, 2, 5, 10, 15, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000};

    /**
     * Amounts actually offered, rebuilt on every show(). An index into this list is what
     * currentSelectMoneyOption stores.
     */
    private final Array<Integer> listMoneyOption = new Array<>();
    /**
     * Grid items in the same order as listMoneyOption, so index i in one matches index i in the
     * other; selectMoneyOption relies on that.
     */
    private final Array<MoneyItem> listBtnMoneyOption = new Array<>();

    private Image bkg;
    private Group groupTab;
    private tabStep tab1, tab2, tab3;

    private Group groupContentStep1;
    private Group groupDealProvider;
    /**
     * Filled only by initListProvider, which must run before show() because SelectDealWhenShow and
     * SelectDeal read its size and items.
     */
    private Array<DealProviderItem> listDealProviderItem;
    private MyLabel txtPlsEnterNumber;
    private MyTextField txtWing;

    private Group groupContentStep2;
    private MyTextField txtPhone;

    private Group groupContentStep3;
    private MyLabel imgTitle;
    private Label lbExchange;
    private ScrollPane panelListMoney;
    private SliderMoney sliderMoney;

    private int currentStep;
    /**
     * Id of the highlighted provider. 1 routes to the wing preference and request, and any other
     * value to the emoney ones. It stays 0 until SelectDeal finds a matching item.
     */
    private int currentSelectDealId;
    /**
     * Index into listMoneyOption, or -1 when nothing is chosen; SUBMIT requires it to be in range.
     */
    private int currentSelectMoneyOption;

    /**
     * Slider step, assigned when a SliderMoney is built and read by its setInfo.
     */
    private float stepSize;


    public GroupWithDraw(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        //khung nen
        NinePatch dialogPatch = new NinePatch(ResourceManager.shared().atlasMainBum.findRegion("payment_background"), 40, 40, 100, 40);
        // The borders are 40 px left and right, 100 px top and 40 px bottom and stay unstretched.
        // The patch is then halved, so the 600x400 image uses half-size borders.
        dialogPatch.scale(0.5f, 0.5f);
        bkg = new Image(dialogPatch);
        bkg.setSize(600, 400);
        addActor(bkg);
        // The group is 100 px wider than the background because bkg sits at x 100 below, which
        // leaves a left strip for the step tabs.
        setSize(bkg.getWidth() + 100, bkg.getHeight());
        // Centered origin, so any scale or rotation applied to the panel pivots on its middle.
        setOrigin(getWidth() / 2, getHeight() / 2);

        //title
        imgTitle = new MyLabel("WithdrawStep1", ResourceManager.shared().fontHomeTitle, Color.WHITE);
        imgTitle.setFontScale(0.5f);
        addActor(imgTitle);

        //position
        bkg.setPosition(100, 0);
        // The title is centered over the background rather than the whole group, with its top 2 px
        // above the group's top edge.
        imgTitle.setPosition(bkg.getX() + bkg.getWidth() / 2 - imgTitle.getWidth() / 2, getHeight() - imgTitle.getHeight() + 2);

        //btn support
        final MyButton btnSp = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("icon-sp-message"), 0.5f, "ClickSupport", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Opens a support chat with the id kept in BaseInfo.
                String facebookId = BaseInfo.gI().getFacebookIdSupport();
                mainGame.mainScreen.game.ui.openFacebookMessage(facebookId);
            }
        };
        // The label spans the full group width and is right-aligned, then shifted left by that
        // width plus 5, so its text ends 5 px left of the icon.
        btnSp.myLabel.setWidth(getWidth());
        btnSp.myLabel.setAlignment(Align.right);
        btnSp.myLabel.setPosition(-getWidth() - 5, -2);
        btnSp.setPosition(getWidth() - btnSp.getWidth() - 20, 10);
        addActor(btnSp);

        //btn close
        MyButton btnClose = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("inbox_close"), 0.4f) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        // Placed 30 px past the group's right edge so it overhangs the background corner.
        btnClose.setPosition(getWidth() - btnClose.getWidth() + 30, getHeight() - btnClose.getHeight());
        addActor(btnClose);

        // Tabs and content groups must exist before setStep(1), which toggles their visibility and
        // focus.
        createTab();
        createContentStepOne();
        createContentStepTwo();
        createContentStepThree();

        setStep(1);
    }

    /**
     * Opens straight at a given step. Unlike show(), it skips the empty-provider check, the
     * preference prefill and the amount grid rebuild, so those show whatever the last show() left.
     */
    public void show(int step) {
        super.show();
        System.out.println("Set Step: " + step);
        setStep(step);
    }

    @Override
    public void show() {
        System.out.println("List Deal Provider: " + BaseInfo.gI().listDealProvider.size());

        // With no providers, step one has nothing to pick, so the panel is not shown and only a
        // toast appears.
        if (BaseInfo.gI().listDealProvider.size() <= 0) {
            mainGame.mainScreen.toast.showToast("DataInvalid");
            return;
        }

        super.show();
        System.out.println("Show default");

        setStep(1);

        // Server values are written into preferences first and the fields are read back from
        // preferences afterwards. A non-blank server value therefore replaces anything saved
        // earlier on this device. typeDealAccount 1 stores into the wing slot and 2 into the
        // emoney slot; other types store no account.
        BaseInfo.gI().game.myPref.putDealSelected(BaseInfo.gI().mainInfo.typeDealAccount);

        if (BaseInfo.gI().mainInfo.phoneNumberWithdraw != null && !BaseInfo.gI().mainInfo.phoneNumberWithdraw.trim().isEmpty())
            BaseInfo.gI().game.myPref.putDealPhone(BaseInfo.gI().mainInfo.phoneNumberWithdraw);

        if (BaseInfo.gI().mainInfo.wingNumberWithdraw != null && !BaseInfo.gI().mainInfo.wingNumberWithdraw.trim().isEmpty()) {
            if (BaseInfo.gI().mainInfo.typeDealAccount == 1) {
                BaseInfo.gI().game.myPref.putDealWingAccount(BaseInfo.gI().mainInfo.wingNumberWithdraw);
            } else if (BaseInfo.gI().mainInfo.typeDealAccount == 2) {
                BaseInfo.gI().game.myPref.putDealEmoneyAccount(BaseInfo.gI().mainInfo.wingNumberWithdraw);
            }
        }

        txtPhone.setText(BaseInfo.gI().game.myPref.getDealPhone());

        SelectDealWhenShow();
        // Balance in whole dollars is coins divided by coins per dollar with the fraction dropped.
        // For example, 25,500 coins at 1,000 per dollar gives 25.
        int yourBalace = (int) (BaseInfo.gI().mainInfo.money / BaseInfo.gI().mainInfo.coinExchange);
        lbExchange.setText("Your balance: $" + BaseInfo.formatMoneyDetailNoUnit(yourBalace) + "     (" + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.coinExchange) + " coins = $1)");
        // Amounts above the balance still appear in the grid but cannot be selected; see
        // selectMoneyOption.
        createListItemMoney(BaseInfo.gI().mainInfo.minWithdraw, BaseInfo.gI().mainInfo.maxWithdraw, yourBalace);
    }

    /**
     * Chooses the provider to highlight: the one saved in preferences, or the only provider when
     * there is just one. If that id matches no item, SelectDeal dims every item and leaves
     * currentSelectDealId unchanged.
     */
    void SelectDealWhenShow() {
        int currentDeal = BaseInfo.gI().game.myPref.getDealSelected();
        System.out.println("Select Deal When Show " + listDealProviderItem.size);
        if (listDealProviderItem.size == 1) {
            currentDeal = listDealProviderItem.get(0).dealId;
        }
        // Sets txtWing ahead of SelectDeal, which sets it again from the same preference when the
        // id matches an item.
        if (currentDeal == 1) {
            txtWing.setText(BaseInfo.gI().game.myPref.getDealWingAccount());
        } else if (currentDeal == 2) {
            txtWing.setText(BaseInfo.gI().game.myPref.getDealEmoneyAccount());
        }
        SelectDeal(currentDeal);
    }

    /**
     * Keeps the tab highlight, the visible content and the title in step. A value outside 1 to 3
     * hides all three contents and leaves the title as it was.
     */
    void setStep(int step) {
        currentStep = step;
        setFocusTab(step);
        setFocusContent(step);
    }

    void createContentStepOne() {
        groupContentStep1 = new Group();
        // All three step groups share this size and position: a 20 px inset inside the background
        // with 60 px kept free at the bottom. Only their visibility changes between steps.
        groupContentStep1.setSize(bkg.getWidth() - 40, bkg.getHeight() - 100);
        groupContentStep1.setPosition(bkg.getX() + 20, bkg.getY() + 60);
        addActor(groupContentStep1);

        groupDealProvider = new Group();
        groupDealProvider.setSize(groupContentStep1.getWidth() - 40, 130);
        // The provider strip is centered horizontally, with its middle 80 px below the top of the
        // step-one area.
        groupDealProvider.setPosition(groupContentStep1.getWidth() / 2 - groupDealProvider.getWidth() / 2, groupContentStep1.getHeight() - groupDealProvider.getHeight() / 2 - 80);
        groupContentStep1.addActor(groupDealProvider);

        txtPlsEnterNumber = new MyLabel("PlsEnterYourWing", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        txtPlsEnterNumber.setWidth(groupContentStep1.getWidth());
        txtPlsEnterNumber.setAlignment(Align.center);
        groupContentStep1.addActor(txtPlsEnterNumber);

        txtWing = new MyTextField("", ResourceManager.shared().tfStyle);
        // Digits only, so the account number can hold no letters or separators.
        TextField.TextFieldFilter.DigitsOnlyFilter digitsOnlyFilter = new TextField.TextFieldFilter.DigitsOnlyFilter();
        txtWing.setTextFieldFilter(digitsOnlyFilter);
        txtWing.setWidth(groupContentStep1.getWidth() * 1 / 2);
        txtWing.setMessageText("WingNumber");
        txtWing.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        groupContentStep1.addActor(txtWing);

        MyButton btnNext = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "NEXT", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {

                // Only emptiness is checked. The number is saved under the preference for the
                // selected provider: id 1 goes to the wing slot and any other id to the emoney
                // slot.
                if (txtWing.getText().length() > 0) {
                    setStep(2);
                    BaseInfo.gI().game.myPref.putDealSelected(currentSelectDealId);
                    if (currentSelectDealId == 1)
                        BaseInfo.gI().game.myPref.putDealWingAccount(txtWing.getText());
                    else
                        BaseInfo.gI().game.myPref.putDealEmoneyAccount(txtWing.getText());
                } else {
                    if (currentSelectDealId == 1)
                        mainGame.mainScreen.toast.showToast("WingNumberInvalid");
                    else
                        mainGame.mainScreen.toast.showToast("EmoneyNumberInvalid");
                }

            }
        };
        groupContentStep1.addActor(btnNext);

        // Positions are set after every child exists because each is placed relative to another.
        // The label sits under the provider strip, the field 10 px under the label, and the button
        // 10 px from the bottom.
        txtPlsEnterNumber.setPosition(0, groupContentStep1.getHeight() - groupDealProvider.getHeight() - txtPlsEnterNumber.getHeight() - 10);
        txtWing.setPosition(groupContentStep1.getWidth() / 2 - txtWing.getWidth() / 2, txtPlsEnterNumber.getY() - txtWing.getHeight() - 10);
        btnNext.setPosition(groupContentStep1.getWidth() / 2 - btnNext.getWidth() / 2, 10);
    }

    /**
     * Builds one DealProviderItem per provider in BaseInfo, in list order, and adds each to
     * groupDealProvider.
     */
    public void initListProvider() {
        listDealProviderItem = new Array<>();
        listDealProviderItem.clear();
        System.out.println("List Deal Provider " + BaseInfo.gI().listDealProvider.size());
        for (int i = 0; i < BaseInfo.gI().listDealProvider.size(); i++) {

            DealProviderInfo info = BaseInfo.gI().listDealProvider.get(i);
            System.out.println("Deal Info " + info.img + " " + info.id);
            DealProviderItem dealProviderItem = new DealProviderItem(info);

            // A single provider is centered. Otherwise the first item ends 30 px left of center
            // and each later item starts 30 px right of it. With the 520 px strip and 170 px
            // items, that puts a pair at x 60 and x 290.
            if (BaseInfo.gI().listDealProvider.size() == 1)
                dealProviderItem.setPosition(groupDealProvider.getWidth() / 2 - dealProviderItem.getWidth() / 2, groupDealProvider.getHeight() / 2 - dealProviderItem.getHeight() / 2);
            else {
                float spawnMaxX = 30;
                if (i == 0)
                    spawnMaxX = -1 * (dealProviderItem.getWidth() + 30);
                dealProviderItem.setPosition(groupDealProvider.getWidth() / 2 + spawnMaxX, groupDealProvider.getHeight() / 2 - dealProviderItem.getHeight() / 2);
            }
            // Every item starts dimmed, and only items whose id matches the saved deal are lit.
            dealProviderItem.SetDeActive();
            if (BaseInfo.gI().game.myPref.getDealSelected() == info.id) {
                dealProviderItem.SetActive();
            }

            listDealProviderItem.add(dealProviderItem);
            groupDealProvider.addActor(dealProviderItem);
        }
    }

    /**
     * Lights the item with this id, dims the rest and loads that provider's saved account number
     * into txtWing, then updates the prompt for the provider kind. An unknown id dims all items.
     */
    void SelectDeal(int dealId) {
        for (int i = 0; i < listDealProviderItem.size; i++) {
            if (listDealProviderItem.get(i).dealId == dealId) {
                currentSelectDealId = dealId;
                listDealProviderItem.get(i).SetActive();
                if (dealId == 1) {
                    txtWing.setText(BaseInfo.gI().game.myPref.getDealWingAccount());
                } else {
                    txtWing.setText(BaseInfo.gI().game.myPref.getDealEmoneyAccount());
                }
            } else
                listDealProviderItem.get(i).SetDeActive();
        }

        ChangeDealProvider();
    }

    void ChangeDealProvider() {
        // Clears any image hint first, so switching back to provider 1 does not keep the emoney
        // image.
        txtWing.SetImgPath("");
        if (currentSelectDealId == 1) {
            txtPlsEnterNumber.setText("PlsEnterYourWing");
            txtWing.setMessageText("WingNumber");
        } else {
            // For the language in Res.language_code, the prompt and the field hint use images by
            // path instead of text.
            if (BaseInfo.gI().game.myPref.getLang().equals(Res.language_code)) {
                txtPlsEnterNumber.setImgByPath("plsenteremnumber");
                txtWing.setMessageText("EmoneyNumber");
                txtWing.SetImgPath("emnumber");
            } else {
                txtPlsEnterNumber.setText("PlsEnterYourEmoney");
                txtWing.setMessageText("EmoneyNumber");
            }
        }
    }

    void createContentStepTwo() {
        groupContentStep2 = new Group();
        groupContentStep2.setSize(bkg.getWidth() - 40, bkg.getHeight() - 100);
        groupContentStep2.setPosition(bkg.getX() + 20, bkg.getY() + 60);
        addActor(groupContentStep2);

        MyLabel lb = new MyLabel("PlsEnterYourPhone", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb.setWidth(groupContentStep2.getWidth());
        lb.setAlignment(Align.center);
        groupContentStep2.addActor(lb);

        txtPhone = new MyTextField("", ResourceManager.shared().tfStyle);
        TextField.TextFieldFilter.DigitsOnlyFilter digitsOnlyFilter = new TextField.TextFieldFilter.DigitsOnlyFilter();
        txtPhone.setTextFieldFilter(digitsOnlyFilter);
        txtPhone.setWidth(groupContentStep2.getWidth() * 1 / 2);
        txtPhone.setMessageText("PhoneNumber");
        txtPhone.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        groupContentStep2.addActor(txtPhone);

        MyButton btnNext = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "NEXT", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {

                // The phone must be non-empty, and it is saved to preferences only when it is.
                if (txtPhone.getText().length() > 0) {
                    setStep(3);
                    BaseInfo.gI().game.myPref.putDealPhone(txtPhone.getText());
                } else {
                    mainGame.mainScreen.toast.showToast("PhoneNumberInvalid");
                }

            }
        };
        groupContentStep2.addActor(btnNext);

        MyButton btnBack = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn3"), 0.5f, "BACK", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                setStep(1);
            }
        };
        groupContentStep2.addActor(btnBack);

        // The label sits 50 px below the top, the field 30 px under it, and the BACK and NEXT
        // buttons sit either side of center with a 10 px gap.
        lb.setPosition(0, groupContentStep2.getHeight() - lb.getHeight() - 50);
        txtPhone.setPosition(groupContentStep2.getWidth() / 2 - txtPhone.getWidth() / 2, lb.getY() - txtPhone.getHeight() - 30);
        btnNext.setPosition(groupContentStep2.getWidth() / 2 + 5, 20);
        btnBack.setPosition(groupContentStep2.getWidth() / 2 - btnBack.getWidth() - 5, 20);
    }

    void createContentStepThree() {
        groupContentStep3 = new Group();
        groupContentStep3.setSize(bkg.getWidth() - 40, bkg.getHeight() - 100);
        groupContentStep3.setPosition(bkg.getX() + 20, bkg.getY() + 60);
        addActor(groupContentStep3);
        MyLabel lb = new MyLabel("PlsChooseMoney", new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
        lb.setWidth(groupContentStep3.getWidth());
        lb.setAlignment(Align.center);
        groupContentStep3.addActor(lb);

        MyButton btnWithDraw = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn4"), 0.5f, "SUBMIT", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                // All four conditions must hold: both numbers are entered and the selection index
                // lies inside listMoneyOption. The waiting dialog opens before the request is
                // sent. Provider 1 uses the wing request and any other id the emoney one, each
                // with the chosen dollar amount.
                if (txtPhone.getText().length() > 0 && txtWing.getText().length() > 0 && currentSelectMoneyOption > -1 && listMoneyOption.size > currentSelectMoneyOption) {
                    mainGame.mainScreen.dialogWaitting.onShow();
                    if (currentSelectDealId == 1) {
                        SendData.requestWithDrawWing(txtPhone.getText(), txtWing.getText(), listMoneyOption.get(currentSelectMoneyOption));
                    } else {
                        SendData.requestWithDrawEmoney(txtPhone.getText(), txtWing.getText(), listMoneyOption.get(currentSelectMoneyOption));
                    }
                } else if ((int) (BaseInfo.gI().mainInfo.money / BaseInfo.gI().mainInfo.coinExchange) < BaseInfo.gI().mainInfo.minWithdraw) {
                    mainGame.mainScreen.toast.showToast("AccountNotEnoughMoneyToWithdraw");
                } else if (currentSelectMoneyOption == -1) {
                    mainGame.mainScreen.toast.showToast("PlsSelectAmountMoneyToWithdraw");
                } else {
                    mainGame.mainScreen.toast.showToast("DataInvalid");
                }
            }
        };
        groupContentStep3.addActor(btnWithDraw);
        MyButton btnBack = new MyButton(ResourceManager.shared().atlasMainBum.findRegion("popup_btn3"), 0.5f, "BACK", ResourceManager.shared().font, Color.WHITE) {
            @Override
            public void precessClicked() {
                setStep(2);
            }
        };
        groupContentStep3.addActor(btnBack);

        lb.setPosition(0, groupContentStep3.getHeight() - lb.getHeight() - 40);
        btnWithDraw.setPosition(groupContentStep3.getWidth() / 2 + 5, 20);
        btnBack.setPosition(groupContentStep3.getWidth() / 2 - btnBack.getWidth() - 5, 20);

        // Initial text only; show() replaces it with the balance and the rate.
        lbExchange = new Label("$1 = " + BaseInfo.formatMoneyDetailNoUnit(BaseInfo.gI().mainInfo.coinExchange) + " coins", new Label.LabelStyle(ResourceManager.shared().font, Color.YELLOW));
        lbExchange.setWidth(groupContentStep3.getWidth());
        lbExchange.setAlignment(Align.center);
        lbExchange.setPosition(0, 75);
        lbExchange.setFontScale(0.8f);
        groupContentStep3.addActor(lbExchange);
    }

    //#region [Slider Money]--------------------------------------------------------------------------------------------------------------------------------------------------------------

    public class SliderMoney extends Group {
        // Transforming the owner actor into 0.5x of its normal dimension
        private final Slider slider;
        private final Image bkg;
        private final Image handleBar;
        private final Image boxValue;
        private int currentVal;
        private int minVal = 0;
        private int maxVal = 100;
        private final Label lbMin;
        private final Label lbMax;
        private final Label lbValue;

        private Image bkgLoad;

        /**
         * Builds a half-size slider. The track image sets the group size at half scale, the min
         * and max labels sit outside either end, and a value box with its label follows the
         * handle.
         */
        public SliderMoney() {

            // Writes the outer stepSize field, which setInfo later compares against.
            stepSize = 5f;
            currentVal = minVal;

            bkg = new Image(ResourceManager.shared().atlasMainBum.findRegion("Slider_vang"));
            setSize(bkg.getWidth() * 0.5f, bkg.getHeight() * 0.5f);

            lbMin = new Label("$" + minVal, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lbMax = new Label("$" + maxVal, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            addActor(lbMin);
            addActor(lbMax);
            lbMin.setPosition(-lbMin.getWidth() - 10, 5);
            lbMax.setPosition(getWidth() + 10, 5);

            boxValue = new Image(ResourceManager.shared().atlasMainBum.findRegion("withdraw_money_text"));
            boxValue.setSize(boxValue.getWidth() * 0.5f, boxValue.getHeight() * 0.5f);
            boxValue.setTouchable(Touchable.disabled);
            lbValue = new Label("$" + currentVal, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lbValue.setWidth(boxValue.getWidth());
            lbValue.setAlignment(Align.center);

            handleBar = new Image(ResourceManager.shared().atlasMainBum.findRegion("button_slider"));
            Slider.SliderStyle sliderStyle = new Slider.SliderStyle(bkg.getDrawable(), handleBar.getDrawable());
            slider = new Slider(minVal, maxVal, stepSize, false, sliderStyle);
            Container<Slider> container = new Container<Slider>(slider);
            // Transform must be on for setScale to affect how the container and its slider are
            // drawn and hit.
            container.setTransform(true);
            container.size(bkg.getWidth(), bkg.getHeight());
            container.setScale(0.5f);
            container.setPosition(getWidth() / 2, getHeight() / 2, Align.left);

            slider.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    // The box x is percent times (half the slider width minus 60), shifted 10 px
                    // left. The value is min + percent * (max - min), truncated. With min 0, max
                    // 100 and percent 0.25, it shows $25.
                    boxValue.setPosition(slider.getPercent() * ((slider.getWidth() * 0.5f) - 60) - 10, 40);
                    lbValue.setX(boxValue.getX());
                    currentVal = (int) (slider.getPercent() * (maxVal - minVal) + minVal);
                    lbValue.setText("$" + currentVal);
                }
            });

            addActor(container);
            addActor(boxValue);
            addActor(lbValue);

            boxValue.setPosition(slider.getPercent() * ((slider.getWidth() * 0.5f) - 60) - 10, 40);
            lbValue.setPosition(boxValue.getX(), boxValue.getY() + 20);

        }

        /**
         * An out-of-range current value falls back to min, checked against the given max before
         * max is corrected; a max below min is then raised to min. For (10, 3, 7), 7 is below 10
         * so current becomes 10, then max becomes 10.
         */
        public void setInfo(int minVal, int maxVal, int currentVal) {
            this.minVal = minVal;
            this.maxVal = maxVal;
            this.currentVal = currentVal;

            if (currentVal < minVal || currentVal > maxVal)
                this.currentVal = minVal;

            if (minVal > maxVal)
                this.maxVal = minVal;

            lbMin.setText("$" + this.minVal);
            lbMax.setText("$" + this.maxVal);
            lbValue.setText("$" + this.currentVal);

            slider.setRange(this.minVal, this.maxVal);

            // When max is below stepSize, step 1 is used instead. For example, max 3 with step 5
            // gets step 1.
            if (this.maxVal < stepSize)
                slider.setStepSize(1);
            else
                slider.setStepSize(stepSize);

            slider.setValue(this.currentVal);
        }

        /**
         * Returns the value last set by setInfo or by the change listener, not the slider's own
         * value.
         */
        public float getValue() {
            return currentVal;
        }

    }
    //#endregion

    //#region [List item]--------------------------------------------------------------------------------------------------------------------------------------------------------------
    void createListItemMoney(int minvalue, int maxValue, int yourBalance) {

        // Rebuilds the grid from scratch on each call. Both lists are cleared and the selection
        // reset to -1 before anything is added.
        listMoneyOption.clear();
        listBtnMoneyOption.clear();

        currentSelectMoneyOption = -1;

        // Keeps amounts between minvalue and maxValue inclusive. For limits 5 and 100 this yields
        // 5, 10, 15, 20, 50 and 100.
        for (int i = 0; i < listMoneyOptionDefault.length; i++) {
            int checkValue = listMoneyOptionDefault[i];
            if (checkValue >= minvalue && checkValue <= maxValue)
                listMoneyOption.add(checkValue);
        }

        // The previous scroll pane is detached, so repeated show() calls do not stack grids.
        if (panelListMoney != null)
            groupContentStep3.removeActor(panelListMoney);

        Table table = new Table();
        table.align(Align.top);

        panelListMoney = new ScrollPane(table);
        // Horizontal scrolling is disabled, so the grid scrolls only vertically.
        panelListMoney.setScrollingDisabled(true, false);
        groupContentStep3.addActor(panelListMoney);
        panelListMoney.setSize(400, 140);
        panelListMoney.setPosition(groupContentStep3.getWidth() / 2 - panelListMoney.getWidth() / 2 - 10, 100);

        currentSelectMoneyOption = -1;

        int addRowItem = 4;
        int rowIndex = 0;
        int findIndex = 0;

        // rows of up to four items, capped at 100 rows
        while (findIndex < listMoneyOption.size && rowIndex < 100) {
            // Each pass fills one row Group with up to four items and advances findIndex by how
            // many were placed. The six amounts above give a row of four and a row of two. Items
            // go into listBtnMoneyOption in index order, matching listMoneyOption.
            table.row();
            Group row = new Group();
            int maxRowSize = 0;

            row.setSize(panelListMoney.getWidth(), 66);
            for (int index = 0; index < addRowItem; index++) {
                int findIndexItem = findIndex + index;
                if (listMoneyOption.size > findIndexItem) {
                    MoneyItem item = new MoneyItem(findIndexItem, yourBalance);
                    listBtnMoneyOption.add(item);
                    // Items are laid side by side at their own width, starting 20 px in from the
                    // row's left edge.
                    item.setPosition(item.getWidth() * index + 20, 0);
                    row.addActor(item);
                    maxRowSize++;
                }
            }
            findIndex += maxRowSize;
            table.add(row);
            rowIndex++;
        }
        // Tries to preselect the first, smallest amount. If it exceeds the balance, nothing is
        // selected and currentSelectMoneyOption stays -1. With a balance of 25, the $5 item is
        // selected.
        if (listMoneyOption.size > 0)
            selectMoneyOption(0, yourBalance);
    }

    /**
     * One grid cell: a button whose image depends on whether the balance covers the amount, plus a
     * hidden highlight behind it. The index id is captured for the click.
     */
    class MoneyItem extends Group {
        public MyButton btn;
        public Image imgFocus;

        public MoneyItem(int id, int yourBalance) {
            // The balance is compared in whole dollars against the amount at this index, so an
            // amount equal to the balance counts as covered.
            String path = yourBalance >= listMoneyOption.get(id) ? "withdraw-o-xanh" : "withdraw-o-xam";
            btn = new MyButton(ResourceManager.shared().atlasMainBum.findRegion(path), 0.5f, "$" + BaseInfo.formatMoneyDetailNoUnit(listMoneyOption.get(id)), ResourceManager.shared().font, Color.WHITE) {
                @Override
                public void precessClicked() {
                    selectMoneyOption(id, yourBalance);
                }
            };
            // The cell is 40 px wider than the button, which is centered in it.
            setSize(btn.getWidth() + 40, btn.getHeight());
            btn.myLabel.setY(-3);
            btn.setPosition(getWidth() / 2 - btn.getWidth() / 2, 0);

            // The highlight is added before the button so it draws behind it; selectMoneyOption
            // toggles its visibility.
            imgFocus = new Image(ResourceManager.shared().atlasMainBum.findRegion("bigcoin_bg"));
            imgFocus.setSize(80, 80);
            imgFocus.setPosition(getWidth() / 2 - imgFocus.getWidth() / 2, getHeight() / 2 - imgFocus.getHeight() / 2 - 0.5f);
            imgFocus.setVisible(false);
            addActor(imgFocus);

            addActor(btn);
        }
    }

    /**
     * Ignores amounts above the balance and keeps the previous choice. Otherwise it hides every
     * highlight, shows only item i and stores i. The loop bound is listMoneyOption.size, which
     * equals listBtnMoneyOption.size after a rebuild.
     */
    void selectMoneyOption(int i, int yourBalance) {
        int checkMoney = listMoneyOption.get(i);
        if (checkMoney <= yourBalance) {
            for (int j = 0; j < listMoneyOption.size; j++) {
                listBtnMoneyOption.get(j).imgFocus.setVisible(false);
            }
            listBtnMoneyOption.get(i).imgFocus.setVisible(true);
            currentSelectMoneyOption = i;
        }
    }
    //#endregion

    void setFocusContent(int step) {
        // Hides all three steps first, so at most one is visible after the call.
        groupContentStep1.setVisible(false);
        groupContentStep2.setVisible(false);
        groupContentStep3.setVisible(false);

        if (step == 1) {
            groupContentStep1.setVisible(true);
            imgTitle.setText("WithdrawStep1");
        } else if (step == 2) {
            groupContentStep2.setVisible(true);
            imgTitle.setText("WithdrawStep2");
        } else if (step == 3) {
            groupContentStep3.setVisible(true);
            imgTitle.setText("WithdrawStep3");
        }
    }

    void createTab() {
        groupTab = new Group();
        // The tab column is 60 px shorter than the background and is shifted 4 px left of the
        // group edge.
        groupTab.setSize(107, bkg.getHeight() - 60);
        groupTab.setPosition(-4, 0);
        addActor(groupTab);

        tab1 = new tabStep("STEP", "1");
        tab2 = new tabStep("STEP", "2");
        tab3 = new tabStep("STEP", "3");
        groupTab.addActor(tab1);
        groupTab.addActor(tab2);
        groupTab.addActor(tab3);

        // The tabs stack top down, each 10 px below the previous, all spaced by tab1's height.
        tab1.setPosition(0, groupTab.getHeight() - tab1.getHeight());
        tab2.setPosition(0, tab1.getY() - tab1.getHeight() - 10);
        tab3.setPosition(0, tab2.getY() - tab1.getHeight() - 10);
    }

    void setFocusTab(int step) {
        // Clears every tab before focusing one, so a step outside 1 to 3 leaves all tabs
        // unfocused.
        tab1.setFocus(false);
        tab2.setFocus(false);
        tab3.setFocus(false);

        if (step == 1) {
            tab1.setFocus(true);
        } else if (step == 2) {
            tab2.setFocus(true);
        } else if (step == 3) {
            tab3.setFocus(true);
        }
    }

    public class tabStep extends Group {

        private final Image bgTab;
        private final MyLabel lbTab;

        /**
         * Tab size comes from the focused tab image at half scale, and the label fills the tab
         * with centered text built from both strings.
         */
        public tabStep(String str1, String str2) {
            bgTab = new Image(ResourceManager.shared().atlasMainBum.findRegion("withdraw_tab_step1"));
            bgTab.setSize(bgTab.getWidth() * 0.5f, bgTab.getHeight() * 0.5f);
            addActor(bgTab);
            setSize(bgTab.getWidth(), bgTab.getHeight());

            lbTab = new MyLabel(str1, str2, new Label.LabelStyle(ResourceManager.shared().font, Color.WHITE));
            lbTab.setSize(getWidth(), getHeight());
            lbTab.setAlignment(Align.center);
            lbTab.setPosition(0, 0);
            addActor(lbTab);
        }

        /**
         * A focused tab uses the first tab region with white text, and an unfocused one the second
         * region with red text. A new drawable is made on each call.
         */
        public void setFocus(boolean val) {
            if (val) {
                bgTab.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("withdraw_tab_step1")));
                lbTab.setColor(Color.WHITE);

            } else {
                bgTab.setDrawable(new TextureRegionDrawable(ResourceManager.shared().atlasMainBum.findRegion("withdraw_tab_step2")));
                lbTab.setColor(Color.RED);
            }
        }

    }


    //DEAL

    public class DealProviderItem extends Group {
        Image toggle;
        Image toggleSelected;
        Image bgFocus;
        Image icon;
        MyLabel providerLabel;
        int dealId;
        boolean isActive;

        /**
         * Sets up a 170x50 selectable provider cell: a toggle pair showing the selection state, an
         * icon grayed when inactive, a name label, and a highlight frame.
         */
        public DealProviderItem(DealProviderInfo info) {
            System.out.println("Create Deal Provider " + info.id + " " + info.img);
            dealId = info.id;
            setSize(170, 50);

            /**
             * Toggle
             */
            toggle = new Image(ResourceManager.shared().getTextureByName("chon"));
            toggle.setSize(19, 20.5f);
            toggle.setPosition(toggle.getWidth() / 2, getHeight() / 2 - toggle.getHeight() / 2 - 0.5f);

            toggleSelected = new Image(ResourceManager.shared().getTextureByName("chon_sang"));
            toggleSelected.setSize(32.5f, 32.5f);
            toggleSelected.setPosition(toggle.getX() + toggle.getWidth() / 2 - toggleSelected.getWidth() / 2,
                    toggle.getY() + toggle.getHeight() / 2 - toggleSelected.getHeight() / 2);

            /**
             * Icon
             */
            icon = new Image(ResourceManager.shared().atlasMainBum.findRegion("icon-paymentdefault"));
            icon.setSize(128.5f, 89.5f);
            icon.setPosition(toggle.getX() + 40, getHeight() / 2 - icon.getHeight() / 2 - 0.5f);
            icon.setColor(Color.GRAY);

            // Label text and color follow the id: 2 shows Emoney in red, and any other id Wing in
            // green.
            String nameProvider = dealId == 2 ? "Emoney" : "Wing";
            providerLabel = new MyLabel(nameProvider);
            providerLabel.setSize(128.5f, 89.5f);
            providerLabel.setAlignment(Align.center);
            if (dealId == 2)
                providerLabel.setColor(Color.RED);
            else
                providerLabel.setColor(Color.GREEN);
            providerLabel.setPosition(icon.getX() + icon.getWidth() / 2 - providerLabel.getWidth() / 2,
                    icon.getY() + icon.getHeight() / 2 - providerLabel.getHeight() / 2 - 20);

            /**
             * Background
             */
            bgFocus = new Image(ResourceManager.shared().getTextureByName("btn_vang"));
            bgFocus.setSize(158, 120);
            bgFocus.setPosition(icon.getX() + icon.getWidth() / 2 - bgFocus.getWidth() / 2,
                    icon.getY() + icon.getHeight() / 2 - bgFocus.getHeight() / 2);

            // The remote image is requested only when a path is given and the store config is
            // either not in review or forced; otherwise the default icon stays.
            if (!info.img.isEmpty() && (!BaseInfo.gI().storeConfig.inReview() || BaseInfo.gI().storeConfig.force)) {
                HttpImageNew http = new HttpImageNew();
                http.requestImage(info.img, icon, providerLabel);
            }
            // Starts inactive; initListProvider or SelectDeal lights it afterwards.
            SetDeActive();

            addActor(toggle);
            addActor(toggleSelected);
            addActor(icon);
            addActor(providerLabel);
            // bgFocus is added last, so it draws over the icon and label.
            addActor(bgFocus);

            final DealProviderItem self = this;

            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    System.out.println("[WithDraw] Debug Click Group " + self.isActive);
                    // Clicking the active item does nothing. Other items go through SelectDeal,
                    // which also updates the outer panel's prompt and field.
                    if (!self.isActive)
                        SelectDeal(self.dealId);
                }
            });
        }

        /**
         * isActive mirrors which toggle image shows and guards the click listener.
         */
        public void SetActive() {
            toggle.setVisible(false);
            toggleSelected.setVisible(true);
            icon.setColor(Color.WHITE);
            bgFocus.setVisible(true);
            isActive = true;

        }

        /**
         * Shows the plain toggle, grays the icon and hides the frame, the reverse of SetActive.
         */
        public void SetDeActive() {
            toggle.setVisible(true);
            toggleSelected.setVisible(false);
            icon.setColor(Color.GRAY);
            bgFocus.setVisible(false);
            isActive = false;
        }
    }

}
