/*
 * Builds the dashboard screen. onCreate inflates the layout, opens the shared preferences that
 * logout writes, puts the summary in the container only on a fresh start, and wires one listener
 * per button. Both FragmentChangeListener methods, replaceFragment and addFragmentWithoutReplace,
 * end in commit, which adds a back stack entry named after the fragment class when asked. Screens
 * call updateActiveFragment to set the window title, and the menu's back items are routed to
 * onBackPressed.
 */
package com.elnotro.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elnotro.R;
import com.elnotro.base.fragment.BaseFragment;
import com.elnotro.dashbord.fragment.AccountSummaryFragment;
import com.elnotro.dashbord.fragment.CallHistoryFragment;
import com.elnotro.dashbord.fragment.PremiumPlansFragment;
import com.elnotro.dashbord.fragment.TopUpsFragment;
import com.elnotro.dashbord.fragment.UserAccountFragment;
import com.elnotro.listener.FragmentChangeListener;
import com.elnotro.util.AppUtil;
import com.elnotro.util.UpdateValues;

/**
 * The signed-in home. It opens on the account summary in R.id.frmContainer; each button adds its
 * screen over the current one with a back stack entry, so Back returns through them. Logout
 * clears the login status and opens the login screen.
 */
public class DashbordActivity extends AppCompatActivity implements FragmentChangeListener {
    /**
     * The UpdateValues.Preferences file, opened in onCreate before any button is wired, so logout
     * always finds it set.
     */
    private SharedPreferences sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashbord);
        sharedPref = getSharedPreferences(UpdateValues.Preferences, Context.MODE_PRIVATE);

        // After a restore the FragmentManager brings back its own fragments, so adding a summary
        // here as well would stack a second copy in the container.
        if (savedInstanceState == null) {
            // Kept off the back stack, so the summary is the base that popping every entry leaves
            // in place.
            replaceFragment(new AccountSummaryFragment(), getSupportFragmentManager(), false);
        }

        findViewById(R.id.btn_account_summary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which removes all
                // added screens and shows the original summary again rather than creating a new
                // one.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        findViewById(R.id.btn_my_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add keeps the screen beneath alive in the container, so Back returns to it with
                // its state intact.
                addFragmentWithoutReplace(new UserAccountFragment(), getSupportFragmentManager(), true);
            }
        });
        findViewById(R.id.btn_top_ups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopUpsFragment topUpsFragment = new TopUpsFragment();
                // The arguments must be set before the commit, while the fragment is not yet
                // added.
                Bundle bundle = new Bundle();
                bundle.putString("TOPUP_TYPE", "TOPUP");
                topUpsFragment.setArguments(bundle);
                addFragmentWithoutReplace(topUpsFragment, getSupportFragmentManager(), true);
            }
        });
        findViewById(R.id.btn_premium_plans).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragmentWithoutReplace(new PremiumPlansFragment(), getSupportFragmentManager(), true);
            }
        });
        findViewById(R.id.btn_call_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragmentWithoutReplace(new CallHistoryFragment(), getSupportFragmentManager(), true);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    @Override
    public void replaceFragment(BaseFragment fragment, FragmentManager fm, boolean isAddToBackStack) {
        // replace first removes every fragment in R.id.frmContainer, then adds this one.
        commit(fm.beginTransaction().replace(R.id.frmContainer, fragment), fragment, isAddToBackStack);
    }

    @Override
    public void addFragmentWithoutReplace(BaseFragment fragment, FragmentManager fm, boolean isAddToBackStack) {
        commit(fm.beginTransaction().add(R.id.frmContainer, fragment), fragment, isAddToBackStack);
    }

    /**
     * Names the entry by simple class name, for example "CallHistoryFragment". Opening the same
     * screen twice gives two entries with the same name, and each Back pops one.
     */
    private static void commit(FragmentTransaction transaction, BaseFragment fragment, boolean isAddToBackStack) {
        if (isAddToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    @Override
    public void updateActiveFragment(String tag) {
        // The tag a screen passes becomes the visible title as is.
        setTitle(tag);
    }

    /**
     * The back items of the summary (action_back_lunch) and of the other screens (action_back_top)
     * are the activity's to handle: it consumes them, so one tap is one step back even when
     * screens lie under the top one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back_lunch || item.getItemId() == R.id.action_back_top) {
            // Pops the newest back stack entry, or finishes the activity when only the summary
            // remains.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void logout() {
        // Nothing changes unless the user confirms; the "No" button only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(UpdateValues.logoutstr)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // commit() writes synchronously, so the status "0" is stored before the
                        // next activity starts.
                        sharedPref.edit().putString(AppUtil._PREF_LOGINSTS, "0").commit();
                        Intent intent = new Intent(DashbordActivity.this, LoginActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                        // Back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
