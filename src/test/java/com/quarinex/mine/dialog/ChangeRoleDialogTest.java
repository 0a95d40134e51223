package com.quarinex.mine.dialog;

import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.findText;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.settle;
import static com.quarinex.tool.fragment.LSToolHomeFragmentTest.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.common.model.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The mine page's role switch: the user's roles are listed, and the one tapped is handed back and the dialog
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRoleDialogTest {

    @Test
    public void tappedRoleIsHandedBackAndDialogCloses() throws Exception {
        ArrayList<RoleInfo> roles = new ArrayList<>();
        roles.add(role("R1", "店长"));
        roles.add(role("R2", "导购"));
        List<RoleInfo> chosen = new ArrayList<>();
        AppCompatActivity mine = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        ChangeRoleDialog dialog = ChangeRoleDialog.newInstance(roles, chosen::add);
        dialog.show(mine.getSupportFragmentManager(), null);
        settle();
        assertNotNull(findText(dialog.getView(), "店长"));
        tappable(findText(dialog.getView(), "导购")).performClick();
        settle();

        assertEquals(1, chosen.size());
        assertEquals("R2", chosen.get(0).getRoleCode());
        assertFalse(dialog.isAdded());
    }

    private static RoleInfo role(String code, String name) {
        RoleInfo role = new RoleInfo();
        role.setRoleCode(code);
        role.setRoleName(name);
        return role;
    }
}
