package com.hd.utils.android;

import static com.hd.utils.android.LocalPreferencesHelper.PERMISSIONS_CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalPreferencesHelperTest {

    @Test
    public void defaultsUntilStoredThenSharedByName() {
        LocalPreferencesHelper a = helper(LocalPreferencesHelper.DB_NAME);
        assertEquals("", a.getString(LocalPreferencesHelper.USER_INFO));
        assertTrue(a.getBooleanDefaultTrue(PERMISSIONS_CAMERA));
        a.saveOrUpdate(PERMISSIONS_CAMERA, false);
        a.saveOrUpdate(LocalPreferencesHelper.USER_INFO, "{}");
        assertFalse(helper(LocalPreferencesHelper.DB_NAME).getBooleanDefaultTrue(PERMISSIONS_CAMERA));
        assertEquals("{}", helper(LocalPreferencesHelper.DB_NAME).getString(LocalPreferencesHelper.USER_INFO));
        assertTrue(helper("other").getBooleanDefaultTrue(PERMISSIONS_CAMERA));
    }

    private static LocalPreferencesHelper helper(String name) {
        return new LocalPreferencesHelper(RuntimeEnvironment.getApplication(), name);
    }
}
