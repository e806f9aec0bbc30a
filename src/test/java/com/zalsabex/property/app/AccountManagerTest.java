/*
 * Checks the sign-in and preference flags that AccountManager stores. checkAccount calls
 * onNotSignIn or onSignIn according to the flag that setSignState writes. The getters give their
 * defaults before the setters change them, and the company size is read back through TyjPreference
 * under its raw key.
 */
package com.zalsabex.property.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void checkAccountFollowsTheStoredSignInFlag() {
        // Each callback appends its word here, so one string records both which callback ran and
        // in what order.
        final StringBuilder calls = new StringBuilder();
        final IUserChecker checker = new IUserChecker() {
            @Override
            public void onSignIn() {
                calls.append("in ");
            }

            @Override
            public void onNotSignIn() {
                calls.append("out ");
            }
        };
        AccountManager.checkAccount(checker);
        AccountManager.setSignState(true);
        AccountManager.checkAccount(checker);
        // The first check runs before any flag is set, so the default reads as signed out.
        assertEquals("out in ", calls.toString());
    }

    @Test
    public void rememberPasswordDefaultsToOnUnlikeTheOtherFlags() {
        assertTrue(AccountManager.getRememberPasswordState());
        assertFalse(AccountManager.getQueryByAccountState());
        // The size is kept as a string, so setting 3 reads back as "3".
        assertEquals("0", AccountManager.getCompanyInformationSize());
        AccountManager.setRememberPasswordState(false);
        AccountManager.setCompanyInformationSize(3);
        assertFalse(AccountManager.getRememberPasswordState());
        assertEquals("3", TyjPreference.getCustomAppProfile("COMPANY_INFORMATION_SIZE_TAG"));
    }
}
