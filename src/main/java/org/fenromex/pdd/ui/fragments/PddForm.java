/*
 * Hosts a reference screen that swaps fragments between a menu container and, on layouts that have
 * one, a detail container. A category picked in CategoriesFragment routes to a PddMenuFragment, a
 * SignsListFragment or a fixed HTML page. The menu and signs callbacks then open pages in
 * HelpPageFragment by file name. The fields categoryChoice, pageShown, menuPending and the
 * last-page pairs are shared by these paths, and navigateBack reads them to choose which menu to
 * restore or whether to finish. fManager must be set in onCreate before any show method runs.
 */
package org.fenromex.pdd.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.core.Analytics;
import app.core.AnalyticsTracker;
import app.core.DeviceConfig;
import app.core.DisplayUtils;
import app.core.HelpPageFragment;

import org.fenromex.pdd.ui.activities.FormWithPdd;

import ray.uk_test.R;

public class PddForm extends FormWithPdd implements
        CategoriesFragment.OnCategorySelectedListener,
        PddMenuFragment.OnPddPageSelectedListener,
        SignsListFragment.OnSignSelectedListener {

    /**
     * Keys for the saved-state bundle; SIS_CATEGORY_CHOICE is also the argument key handed to
     * CategoriesFragment in showCategoriesMenu.
     */
    private static final String SIS_LAST_PDD_PAGE = "sis_last_pdd_page";
    private static final String SIS_LAST_PDD_PAGE_NAME = "sis_last_pdd_page_name";
    private static final String SIS_LAST_SIGN_PAGE = "sis_last_sign_page";
    private static final String SIS_LAST_SIGN_PAGE_NAME = "sis_last_sign_page_name";
    private static final String SIS_CATEGORY_CHOICE = "sis_category_choice";
    /**
     * Set to true in onCreate only when the inflated layout contains item_detail_container; every
     * container choice and setDetailWidth depend on it.
     */
    public boolean twoPane = false;
    public FragmentManager fManager;
    /**
     * Last code passed to onCategorySelected: 1 opens the PddMenuFragment, 2 the signs list, and 3
     * to 8 and 11 a fixed HTML page; navigateBack switches on the same codes. It is not restored
     * from saved state.
     */
    public int categoryChoice = 0;
    /**
     * True while a page or sub-menu is showing instead of the categories menu; when false,
     * navigateBack finishes the activity.
     */
    public boolean pageShown = false;
    public View detailContainer;
    /**
     * Set only in single-pane mode when a page replaced the rules menu or signs list in the one
     * container, so the next back press returns to the categories menu instead of leaving the
     * screen.
     */
    public boolean menuPending = false;
    /**
     * File name and title of the last opened rules page and sign page; onCategorySelected reopens
     * them when the same category is picked again, and navigateBack clears the file names.
     */
    public String lastPddPage;
    public String lastPddPageName;
    public String lastSignPage;
    public String lastSignPageName;

    @Override
    public void onSignSelected(String signPageName, String signName) {
        // attach html page to details pane
        setMenuActive(false);
        // Remembered so that picking category 2 again reopens this page.
        lastSignPage = signPageName;
        lastSignPageName = signName;
        contentFragment = new HelpPageFragment();
        Bundle args = new Bundle();
        args.putString("httppages", signPageName);
        contentFragment.setArguments(args);
        // Two-pane: a fresh SignsListFragment stays in the menu container beside the page, which
        // takes the full detail width.
        if (twoPane) {
            fManager.beginTransaction().replace(R.id.item_menu_container, new SignsListFragment())
                    .replace(R.id.item_detail_container, contentFragment).commit();
            setDetailWidth(false);
        }else{
            // Single pane: the page replaces the list in the only container, so menuPending tells
            // navigateBack that the first back press should only leave the page.
            fManager.beginTransaction().replace(R.id.item_menu_container, contentFragment).commit();
            menuPending = true;
        }
        setActionBarTitle(signName);
    }

    @Override
    public void onCategorySelected(int categoryChoice) {
        // Stored before the switch, so an unknown code still updates categoryChoice while showing
        // nothing.
        this.categoryChoice = categoryChoice;
        switch (categoryChoice) {
            case 2://signs
                if (twoPane) {
                    // Two-pane shows the list in the detail container at the wide setting; single
                    // pane puts it in the only container and marks a page as shown.
                    showSignsList(R.id.item_detail_container);
                    setDetailWidth(true);
                } else {
                    setMenuActive(false);
                    showSignsList(R.id.item_menu_container);
                }
                // A sign page opened earlier is reopened at once, which replaces the containers
                // again and sets its own title; otherwise the category title is used.
                if (lastSignPage != null) {
                    onSignSelected(lastSignPage, lastSignPageName);
                } else {
                    setActionBarTitle(getString(R.string.form_pdd_button_signs));
                }
                break;
            case 1:
                if (twoPane) {
                    setDetailWidth(true);
                    // In pdd-only mode the categories menu is never shown, so the rules menu takes
                    // the menu container itself.
                    showMenuFragment(DeviceConfig.Companion.isPddOnly() ? R.id.item_menu_container : R.id.item_detail_container);
                } else {
                    showMenuFragment(R.id.item_menu_container);
                    setMenuActive(false);
                }
                if (lastPddPage != null) {
                    showPddPage(lastPddPage, lastPddPageName);
                } else {
                    setActionBarTitle(getString(R.string.form_pdd_button_pdd));
                }
                break;
            case 11:
                // Each remaining code maps to one HTML file and title; full detail width is set
                // first because no sub-menu sits beside these pages.
                setDetailWidth(false);
                showHtmlPage("ts_vu_categories.html", getString(R.string.form_pdd_category_TS));
                break;
            case 7:
                setDetailWidth(false);
                showHtmlPage("neispr.html", getString(R.string.form_pdd_button_neispr));
                break;
            case 6:
                setDetailWidth(false);
                showHtmlPage("dopusk.html", getString(R.string.form_pdd_button_dopusk));
                break;
            case 3:
                setDetailWidth(false);
                showHtmlPage("razgoriz.html", getString(R.string.form_pdd_button_horizont_marking));
                break;
            case 4:
                setDetailWidth(false);
                showHtmlPage("razvert.html", getString(R.string.form_pdd_button_vertical_marking));
                break;
            case 5:
                setDetailWidth(false);
                showHtmlPage("sohr_prava.html", getString(R.string.form_pdd_button_save_license));
                break;
            case 8:
                setDetailWidth(false);
                showHtmlPage("regulator.html", "Сигналы регулировщика");
                break;
        }

    }

    @Override
    public void onFormStart() {
        AnalyticsTracker.trackPddFormScreen();
    }

    @Override
    public void showPddPage(String pddPageName, String pageName) {
        setMenuActive(false);
        lastPddPage = pddPageName;
        lastPddPageName = pageName;
        contentFragment = new HelpPageFragment();
        Bundle args = new Bundle();
        args.putString("httppages", pddPageName);
        contentFragment.setArguments(args);
        // Two-pane outside pdd-only mode also refreshes the rules menu in the menu container; in
        // pdd-only mode only the detail container changes.
        if (twoPane) {
            if (DeviceConfig.Companion.isPddOnly()) {
                fManager.beginTransaction().replace(R.id.item_detail_container, contentFragment).commit();
            } else {
                fManager.beginTransaction().replace(R.id.item_menu_container, new PddMenuFragment())
                        .replace(R.id.item_detail_container, contentFragment).commit();
            }
            setDetailWidth(false);
        }else{
            // Same single-pane handling as onSignSelected: the page covers the menu and
            // menuPending is raised.
            fManager.beginTransaction().replace(R.id.item_menu_container, contentFragment).commit();
            menuPending = true;
        }
        setActionBarTitle(pageName);
    }


    public void navigateBack() {
        // Nothing is shown beyond the categories menu, so back leaves the activity.
        if (pageShown) {
            switch (categoryChoice) {
                case 7:
                case 11:
                case 6:
                case 3:
                case 4:
                case 5:
                case 8:
                    // When closeDetail() returns true the back press counts as handled; otherwise
                    // these plain pages reset to the categories menu with no category preselected.
                    if (!closeDetail()) {
                        showCategoriesMenu(new Bundle());
                        setMenuActive(true);
                        setDetailWidth(false);
                    }
                    break;
                case 1: {
                    if (!closeDetail()) {
                        Bundle args = new Bundle();
                        // Example in single pane with a rules page open: menuPending is true, so
                        // choice 1 goes into args, menuPending is cleared and pageShown stays
                        // true. The next back press finds menuPending false, adds no choice, marks
                        // the menu active and shows the plain categories menu. In two-pane the
                        // choice is always passed.
                        if (twoPane || menuPending) {
                            args.putInt(SIS_CATEGORY_CHOICE, categoryChoice);
                        }
                        if (!twoPane && menuPending) {
                            menuPending = false;
                        } else {
                            // In pdd-only mode there is no categories menu to go back to, so the
                            // activity finishes.
                            if (DeviceConfig.Companion.isPddOnly()) {
                                finish();
                                return;
                            }
                            setMenuActive(true);
                            setDetailWidth(true);
                        }
                        showCategoriesMenu(args);
                        lastPddPage = null;
                        lastPddPageName = null;
                    }
                }
                break;
                case 2:
                    if (!closeDetail()) {
                        // Same flow as case 1 for the signs list, without the pdd-only exit; the
                        // wide detail setting is applied whenever the choice is passed.
                        Bundle args = new Bundle();
                        if (twoPane || menuPending) {
                            args.putInt(SIS_CATEGORY_CHOICE, categoryChoice);
                            setDetailWidth(true);
                        }
                        if (!twoPane && menuPending) {
                            menuPending = false;
                        } else {
                            setMenuActive(true);
                        }
                        showCategoriesMenu(args);
                        lastSignPage = null;
                    }
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Content pages go to the detail pane in two-pane mode and otherwise to the single menu
     * container.
     */
    public int getContentContainerId() {
        if (twoPane) {
            return R.id.item_detail_container;
        } else {
            return R.id.item_menu_container;
        }
    }

    public void showMenuFragment(int id) {
        PddMenuFragment fragment = new PddMenuFragment();
        fManager.beginTransaction().replace(id, fragment).commit();

    }

    /**
     * Writes the two-pane flag into the caller's bundle, so each caller passes a new bundle; the
     * categories menu always goes in the menu container.
     */
    public void showCategoriesMenu(Bundle args) {
        Fragment fragment = new CategoriesFragment();
        args.putBoolean("arg_two_pane", twoPane);
        fragment.setArguments(args);
        fManager.beginTransaction().replace(R.id.item_menu_container, fragment).commit();
    }

    /**
     * Back button navigation
     */
    @Override
    public void onBackPressed() {
        // don't call super
        navigateBack();
    }

    /**
     * Called on activity creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // A launch with the openPdd action is logged as a shortcut open; a null intent or action
        // skips the check.
        if ((intent != null) && intent.getAction() != null) {
            if (intent.getAction().equals("org.fenromex.pdd.lite.openPdd")) {
                Analytics.logOpenPddShortcut();
            }
        }

        getString(R.string.navDrawer_pdd);
        setContentView(R.layout.e_pdd_form);


        Toolbar toolbar = findViewById(R.id.mainToolbar);

        setupToolbar(toolbar, true);

        if (findViewById(R.id.item_detail_container) != null) {
            // The detail container is present only in the two-pane layout.
            twoPane = true;
        }
        // Stays null in single pane; setDetailWidth touches it only when twoPane is true.
        detailContainer = findViewById(R.id.item_detail_container);

        Bundle args = new Bundle();
        args.putBoolean("arg_two_pane", twoPane);

        // restore state
        if (savedInstanceState != null) {
            // Restored page names let onCategorySelected reopen pages. The category only reaches
            // the CategoriesFragment arguments, and getInt yields 0 when the key was not saved.
            lastPddPage = savedInstanceState.getString(SIS_LAST_PDD_PAGE);
            lastSignPage = savedInstanceState.getString(SIS_LAST_SIGN_PAGE);
            lastPddPageName = savedInstanceState.getString(SIS_LAST_PDD_PAGE_NAME);
            lastSignPageName = savedInstanceState.getString(SIS_LAST_SIGN_PAGE_NAME);
            args.putInt(SIS_CATEGORY_CHOICE, savedInstanceState.getInt(SIS_CATEGORY_CHOICE));
        }
        // Must be set before the calls below, because they all commit transactions through it.
        fManager = getSupportFragmentManager();

        // Pdd-only mode opens category 1 directly instead of showing the categories menu.
        if (DeviceConfig.Companion.isPddOnly()) {
            onCategorySelected(1);
        }else {
            showCategoriesMenu(args);
        }
    }

    /**
     * Handle toolbar home press
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button takes the same path as the back button.
            case android.R.id.home:
                navigateBack();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Save activity state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved only while a page is shown or in two-pane mode; otherwise the restored
        // bundle lacks these keys and the page fields come back null.
        if (pageShown || twoPane) {
            outState.putInt(SIS_CATEGORY_CHOICE, categoryChoice);
            outState.putString(SIS_LAST_PDD_PAGE, lastPddPage);
            outState.putString(SIS_LAST_PDD_PAGE_NAME, lastPddPageName);
            outState.putString(SIS_LAST_SIGN_PAGE, lastSignPage);
            outState.putString(SIS_LAST_SIGN_PAGE_NAME, lastSignPageName);
        }
    }

    public void showSignsList(int id) {
        SignsListFragment fragment = new SignsListFragment();
        fManager.beginTransaction().replace(id, fragment).commit();
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setDetailWidth(boolean large) {
        if (twoPane) {
            // The 600 dp width, converted to pixels, applies only when large is true on a large
            // screen; every other two-pane case spans the full width.
            if (DisplayUtils.isLargeScreen(getApplicationContext()) && large) {
                detailContainer.getLayoutParams().width = DisplayUtils.dpToPx(getApplicationContext(), 600.0F);
            } else {
                detailContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }

    /**
     * Passing false marks a page as shown, and true returns to the menu
     * state and resets the title.
     */
    public void setMenuActive(boolean menuActive) {
        // pageShown is the inverse of the argument, and only a return to the menu resets the
        // title, so callers that show a page set their own title afterwards.
        pageShown = !menuActive;
        if (!pageShown) {
            setActionBarTitle(getString(R.string.navDrawer_pdd));
        }
    }

    public void showHtmlPage(String fileName, String title) {
        // pageShown is set to true below in both modes, so navigateBack handles the next back
        // press either way.
        if (!twoPane) {
            setMenuActive(false);
        }
        contentFragment = new HelpPageFragment();
        Bundle args = new Bundle();
        args.putString("httppages", fileName);
        args.getInt(SIS_CATEGORY_CHOICE, categoryChoice);
        contentFragment.setArguments(args);
        // In two-pane the page fills the detail pane beside the menu; in single pane it replaces
        // the menu.
        fManager.beginTransaction().replace(getContentContainerId(), contentFragment).commit();
        pageShown = true;
        setActionBarTitle(title);
    }
}
