package com.game.kaola;

import static com.game.kaola.GameHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.kaola.statics.BaseInfo;
import com.game.kaola.utils.MyTextField;

import java.io.DataInputStream;

import org.junit.Test;

/** Profile, avatar and name, gift code, inbox, settings, deposit and withdraw, from the menu. */
public class AccountJobsTest {

    private static Group content(Object dialog) throws Exception {
        return field(dialog, "groupDialog");
    }

    @Test
    public void profileAvatarAndRename() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "avatarCircle"));
        sent(12);
        waitUntil("my profile", () -> screen().dialogThongTin.isShowing);
        server.live("send 12 U:1001 l:600000 U:Player b:0 i:4 i:2 l:900000 U:today U: i:0 z:false U: i:0 z:false U: U: l:0 l:0");
        waitUntil("the new balance", () -> BaseInfo.gI().mainInfo.money == 600000);

        tap(content(screen().dialogThongTin), "thongtin_btn_ava");
        waitUntil("the avatars", () -> screen().dialogChangeAvatar.isShowing);
        tap(gl(() -> nth(content(screen().dialogChangeAvatar), "MyAvatar", 3)));
        DataInputStream avatar = sent(45);
        assertEquals(2, avatar.readByte());
        assertEquals("3", avatar.readUTF());
        server.live("send 45 b:2 b:1 U:3");
        waitUntil("the new avatar's word", () -> "UpdateAvatarSuccess".equals(toast()));

        gl(() -> screen().dialogForgetPass.onShow(2)); // the profile's edit-name pencil
        MyTextField name = field(content(screen().dialogForgetPass), "txtUsername");
        gl(() -> name.setText("bad_name"));
        tap(content(screen().dialogForgetPass), "Ok");
        waitUntil("the refusal", () -> "WarningSpecialCharacters".equals(confirmText()));
        confirmOk();
        gl(() -> name.setText("Player2026"));
        tap(content(screen().dialogForgetPass), "Ok");
        DataInputStream rename = sent(45);
        assertEquals(1, rename.readByte());
        assertEquals("Player2026", rename.readUTF());
        server.live("send 45 b:1 b:1 U:Player2026");
        waitUntil("the new name", () -> "Player2026".equals(BaseInfo.gI().mainInfo.namePlayer) && !screen().dialogForgetPass.isShowing);

        gl(() -> screen().dialogForgetPass.onShow(1)); // the profile's phone pencil
        gl(() -> name.setText("0123456789"));
        tap(content(screen().dialogForgetPass), "Ok");
        DataInputStream phone = sent(45);
        assertEquals(0, phone.readByte());
        assertEquals("0123456789", phone.readUTF());
        server.live("send 45 b:0 b:1 U:0123456789");
        waitUntil("the new phone number", () -> "0123456789".equals(BaseInfo.gI().mainInfo.phoneNumber));
    }

    /** The n-th actor under root of the class so named (avatars offered, provider rows), in order. */
    private static Actor nth(Actor root, String className, int n) {
        int[] left = {n};
        return nth(root, className, left);
    }

    private static Actor nth(Actor root, String className, int[] left) {
        if (root.getClass().getSimpleName().equals(className) && left[0]-- == 0) return root;
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) {
                Actor found = nth(child, className, left);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void giftCode() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "btnGiftCode"));
        waitUntil("the gift code field", () -> screen().dialogForgetPass.isShowing);
        MyTextField code = field(content(screen().dialogForgetPass), "txtUsername");
        gl(() -> code.setText(""));
        tap(content(screen().dialogForgetPass), "Ok");
        waitUntil("the empty code", () -> "PlsEnterGiftCodeConfirm".equals(confirmText()));
        confirmOk();
        gl(() -> code.setText("KAOLA2026"));
        tap(content(screen().dialogForgetPass), "Ok");
        assertEquals("KAOLA2026", sent(11).readUTF());
        server.live("send 30 i:3 d:0 l:5000");
        waitUntil("the coins", () -> screen().dialogGetMoney.isShowing && !screen().dialogForgetPass.isShowing);
        gl(() -> screen().dialogGetMoney.onHide());
    }

    @Test
    public void inboxReadAndDelete() throws Exception {
        lobby();
        server.live("send 55 i:2");
        tap(field(screen().menu.commonGroup, "btnMessage"));
        sent(51);
        server.live("send 51 b:2 i:71 U:admin U:today U:Welcome U:Welcome U:\"Have fun\" b:0 b:0 l:0"
                + " i:72 U:admin U:today U:Bonus U:Bonus U:\"A gift\" b:1 b:0 l:0");
        waitUntil("the messages", () -> screen().dialogInbox.isShowing && BaseInfo.gI().allMess.size() == 2);
        Group rows = gl(() -> (Group) GameHarness.<Table>field(content(screen().dialogInbox), "table"));
        tap(gl(() -> ((Group) rows.getChildren().get(0)).getChildren().first())); // the unread one
        assertEquals(71, sent(54).readInt());
        waitUntil("its content", () -> toast().contains("Have fun"));

        tap(gl(() -> button(rows.getChildren().get(1), "homthu_del")));
        confirmOk();
        assertEquals(72, sent(53).readInt());
        waitUntil("one message left", () -> BaseInfo.gI().allMess.size() == 1);
        gl(() -> screen().dialogInbox.onHide());
    }

    @Test
    public void settingsAreKept() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "btnSetting"));
        waitUntil("the settings", () -> screen().dialogSetting.isShowing);
        CheckBox invites = field(content(screen().dialogSetting), "cbNhanloimoi");
        boolean before = invites.isChecked();
        tap(invites);
        waitUntil("the invites setting turned", () -> BaseInfo.gI().isNhanLoiMoiChoi == !before
                && launcher.game.myPref.getNhanloimoi() == !before);
        tap(invites);
        waitUntil("and back", () -> launcher.game.myPref.getNhanloimoi() == before);
        gl(() -> { // a tap on the dim cover beside the dialog
            Gdx.input.getInputProcessor().touchDown(5, 5, 0, Input.Buttons.LEFT);
            Gdx.input.getInputProcessor().touchUp(5, 5, 0, Input.Buttons.LEFT);
        });
        waitUntil("the settings closed", () -> !screen().dialogSetting.isShowing);
    }

    @Test
    public void depositByLinkAndByTheStore() throws Exception {
        lobby();
        server.live(LobbyTest.CATALOGUE);
        waitUntil("the catalogue", () -> BaseInfo.gI().listProvider.size() == 2);
        tap(field(screen().menu.commonGroup, "btnBuy"));
        waitUntil("the providers", () -> screen().dialogDeposit.isShowing);
        tap(gl(() -> nth(content(screen().dialogDeposit), "ProviderItem", 0))); // the card provider's row
        waitUntil("its items", () -> screen().dialogDepositList.isShowing);
        tap(content(screen().dialogDepositList), "$1"); // the item's price
        DataInputStream link = sent(107);
        assertEquals(11, link.readInt());
        assertEquals(1, link.readInt());
        server.live("send 107 U:");
        waitUntil("no link", () -> "CantGetLinkTopUp".equals(toast()));

        tap(content(screen().dialogDepositList), "buy_close");
        waitUntil("the providers again", () -> !screen().dialogDepositList.isShowing);
        tap(gl(() -> nth(content(screen().dialogDeposit), "ProviderItem", 1))); // the store: the platform's purchase, unpaid on desktop
        waitUntil("its items", () -> screen().dialogDepositList.isShowing);
        tap(content(screen().dialogDepositList), "$0"); // shown as whole dollars
        waitUntil("the store's answer", () -> toast().contains("coin_pack_1 not paid"));
        gl(() -> screen().dialogDepositList.onHide());
        gl(() -> screen().dialogDeposit.onHide());
    }

    @Test
    public void withdrawHistory() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "avatarCircle"));
        waitUntil("my profile", () -> screen().dialogThongTin.isShowing);
        tap(content(screen().dialogThongTin), "WithdrawHistory");
        sent(-66);
        server.live("send -66 i:2 U:t1 i:5 l:20000 i:1 U:today U:t2 i:10 l:40000 i:0 U:yesterday");
        waitUntil("the history", () -> screen().dialogWithdrawHistory.isShowing);
        gl(() -> screen().dialogWithdrawHistory.onHide());
        assertFalse(gl(() -> screen().dialogThongTin.isShowing && screen().dialogWithdrawHistory.isShowing));
        gl(() -> screen().dialogThongTin.onHide());
    }

    @Test
    public void withdrawToWing() throws Exception {
        lobby();
        tap(field(screen().menu.commonGroup, "btnShop"));
        waitUntil("the withdraw dialog", () -> screen().dialogWithDraw.isShowing);
        Group withdraw = content(screen().dialogWithDraw);
        tap(gl(() -> GameHarness.<com.badlogic.gdx.utils.Array<Actor>>field(withdraw, "listDealProviderItem").get(0))); // Wing
        MyTextField wing = field(withdraw, "txtWing"), phone = field(withdraw, "txtPhone");
        gl(() -> wing.setText("0123456789"));
        tap(field(withdraw, "groupContentStep1"), "NEXT");
        gl(() -> phone.setText("012345678"));
        tap(field(withdraw, "groupContentStep2"), "NEXT");
        tap(field(withdraw, "groupContentStep3"), "$10");
        tap(field(withdraw, "groupContentStep3"), "SUBMIT");
        DataInputStream request = sent(41);
        assertEquals("012345678", request.readUTF());
        assertEquals("0123456789", request.readUTF());
        assertEquals(10, request.readInt());
        server.live("send 41 b:1");
        waitUntil("the request taken", () -> "ReceivedWithdrawRequest".equals(toast()));
        tap(field(withdraw, "groupContentStep3"), "SUBMIT");
        sent(41);
        server.live("send 41 b:0");
        waitUntil("the refusal", () -> "NotEnoughMoneyToWithdraw".equals(toast()));
        gl(() -> screen().dialogWithDraw.onHide());
    }
}
