/*
 * Tests the Uni* module singletons on top of UniSDK.init. With Recorder.Plugin named for every
 * type, each module should call only the plugin of its own type. With no plugins, the user and pay
 * calls should fall back to the demo SDK, while share, update and download do nothing. Results
 * reach the test through a recording IUniSDKListener that is set before each test.
 */
package com.dorvafen.unisdk.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorvafen.unisdk.IUniSDKListener;
import com.dorvafen.unisdk.Recorder;
import com.dorvafen.unisdk.SDKParams;
import com.dorvafen.unisdk.ShareParams;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.yhtdata.RechargeParams;
import com.dorvafen.unisdk.yhtdata.UserExtraData;
import com.umark.demosdk.PayActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UniModulesTest {
    private final UniSDK sdk = UniSDK.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> results = new ArrayList<String>();

    @Before
    public void setUp() {
        // reset restarts Plugin numbering at 1, so the numbers match the types created by the next
        // init.
        Recorder.Plugin.reset();
        sdk.setSDKListener(Recorder.of(IUniSDKListener.class, results));
    }

    private void namePlugins(String... classNames) {
        // Writes Uni_Plugin_1, _2 and so on, in argument order, into the SDK's own params object;
        // init then builds the plugins from them.
        SDKParams params = sdk.getSDKParams();
        for (int type = 1; type <= classNames.length; type++) {
            params.put("Uni_Plugin_" + type, classNames[type - 1]);
        }
        sdk.init(activity);
    }

    @Test
    public void initCreatesTheNamedPluginsAndEachModuleUsesItsOwn() {
        String plugin = Recorder.Plugin.class.getName();
        namePlugins(plugin, plugin, plugin, plugin, plugin, plugin);
        UniUser user = UniUser.getInstance();
        user.login();
        user.loginFacebook();
        user.loginCustom("c");
        assertTrue(user.isSupport(9));
        user.logout();
        user.enterUserCenter();
        user.switchAccount();
        user.submitExtraData(new UserExtraData());
        user.exit();
        RechargeParams recharge = new RechargeParams();
        recharge.setPayWay("2");
        UniPay.getInstance().pay(recharge);
        UniPay.getInstance().payTest(recharge);
        UniShare.getInstance().share(new ShareParams());
        assertArrayEquals(new String[]{"x"}, UniShare.getInstance().supportPlatforms());
        UniShare.getInstance().shareTo("p", new ShareParams());
        assertTrue(UniUpdate.getInstance().update());
        UniDownload.getInstance().download("u", true, false);
        // The numbers show the routing: 1 is user, 2 is pay (for both pay and payTest), 4 is
        // share, 5 is update and 6 is download. Type 3, push, records nothing because IPush
        // declares no calls, and no listener result is expected.
        assertEquals(Arrays.asList("1:login", "1:loginFacebook", "1:loginCustom c", "1:isSupport 9", "1:logout",
                "1:enterUserCenter", "1:switchLogin", "1:submitExtraData", "1:exit", "2:pay 2", "2:pay 2",
                "4:share", "4:supportedPlatforms", "4:shareTo p", "5:update", "6:download u"), Recorder.Plugin.calls);
        assertEquals(Arrays.asList(), results);
    }

    @Test
    public void withoutPluginsTheUserCallsReachTheDemoSdk() {
        // Only type 1 is named, and its class doesn't exist, so PluginWrapper logs it and leaves
        // it out, and UniUser has no plugin.
        namePlugins("com.example.NoSuchPlugin");
        UniUser user = UniUser.getInstance();
        user.login();
        user.loginFacebook();
        user.loginCustom("c");
        // Without a plugin, isSupport is expected to return false, and only login, logout and
        // switchAccount produce results.
        assertFalse(user.isSupport(9));
        user.logout();
        user.enterUserCenter();
        user.switchAccount();
        user.submitExtraData(new UserExtraData());
        user.exit();
        assertEquals(Arrays.asList("onLogin[100001, no sign-in service in the demo SDK]", "onLogout", "onSwitchAccount"), results);
    }

    @Test
    public void withoutPluginsPayAnswersUnpaid() {
        sdk.init(activity);
        RechargeParams recharge = new RechargeParams();
        recharge.setPayWay("2");
        recharge.setPayType("3");
        UniPay.getInstance().pay(recharge);
        // pay starts the demo PayActivity; building it runs its onCreate, which pays and finishes
        // at once, and that gives the first result.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PayActivity.class, started).setup().get().isFinishing());

        // payTest is expected to pay with payWay 4 and payType 1, not the values set on recharge.
        UniPay.getInstance().payTest(recharge);
        assertEquals(Arrays.asList(
                "onPayResult[100006, unpaid: no billing service in the demo SDK (payWay 2, payType 3)]",
                "onPayResult[100006, unpaid: no billing service in the demo SDK (payWay 4, payType 1)]"), results);
    }

    @Test
    public void withoutPluginsShareUpdateAndDownloadSendNothing() {
        sdk.init(activity);
        UniShare.getInstance().share(new ShareParams());
        UniShare.getInstance().shareTo("p", new ShareParams());
        // With no share plugin, supportPlatforms returns an empty array, not null.
        assertEquals(0, UniShare.getInstance().supportPlatforms().length);
        assertFalse(UniUpdate.getInstance().update());
        UniDownload.getInstance().download("u", true, false);
        assertEquals(Arrays.asList(), Recorder.Plugin.calls);
    }
}
