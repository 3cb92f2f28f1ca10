/*
 * Base activity for the app's screens: it supplies a sliding icon menu, analytics hooks and a
 * database helper that is opened on first use. onCreate inflates a root layout with content, menu
 * and background containers, and subclasses put their own layout into the content container
 * through setContent. onResume rebuilds the menu icons. Taps and horizontal drags slide the
 * content and background containers with property animators, and a MenuState field passes through
 * OPENING or CLOSING to OPEN or CLOSED when the content animation ends. With the menu open, an
 * icon tap goes through launchModule, which for most modules starts that module's activity in a
 * fresh task unless the current screen already belongs to it.
 */
package it.nestle.mama.activities.abstracts;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ad4screen.sdk.A4S;
import com.facebook.AppEventsLogger;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import it.nestle.mama.R;
import it.nestle.mama.activities.account.CreateOrRegisterActivity;
import it.nestle.mama.activities.account.MainAccountActivity;
import it.nestle.mama.activities.birthAnnoucement.BirthAnnouncementHomeActivity;
import it.nestle.mama.activities.calendarFrise.CalendarActivity;
import it.nestle.mama.activities.checklist.ChecklistActivity;
import it.nestle.mama.activities.contractor.ContractorIntroActivity;
import it.nestle.mama.activities.dueDateCalendar.BirthDateActivity;
import it.nestle.mama.activities.dueDateCalendar.HomeDueDateCalendarActivity;
import it.nestle.mama.activities.firstNames.FirstNameActivity;
import it.nestle.mama.activities.food.FoodActivity;
import it.nestle.mama.activities.food.FoodAvoidSumUp;
import it.nestle.mama.activities.food.FoodFicheAliment;
import it.nestle.mama.activities.legal.LegalActivity;
import it.nestle.mama.activities.moodSharing.MoodSharingActivity;
import it.nestle.mama.activities.ovulationCalendar.CalendarViewActivity;
import it.nestle.mama.activities.ovulationCalendar.HomeOvulationCalendarActivity;
import it.nestle.mama.activities.pregnancyVideo.HomePregnancyVideos;
import it.nestle.mama.activities.recipies.RecipiesActivity;
import it.nestle.mama.activities.stopMotion.StopMotionActivity;
import it.nestle.mama.activities.tabsActivities.SortSummaryActivity;
import it.nestle.mama.activities.weightTracker.HomeWeightTrackerActivity;
import it.nestle.mama.dialogs.AccessWeightTrackerDialog;
import it.nestle.mama.dialogs.RegisterOrDieDialog;
import it.nestle.mama.enums.Tabs;
import it.nestle.mama.helpers.DataBaseHelper;
import it.nestle.mama.helpers.MenuManager;
import it.nestle.mama.helpers.PrefsManager;
import it.nestle.mama.model.MenuItem;
import it.nestle.mama.utils.DataBaseUtils;
import it.nestle.mama.utils.ViewUtils;

import java.util.List;

/**
 * Listens to its own content animators, so the menu state only settles once the content container
 * has finished moving.
 */
public class AbstractSlidingActivity extends FragmentActivity implements Animator.AnimatorListener {

    /**
     * OPENING and CLOSING cover the time an animation runs. Every touch handler acts only on OPEN
     * or CLOSED, so a gesture made mid-animation starts nothing new.
     */
    public enum MenuState {
        OPEN, CLOSED, OPENING, CLOSING
    }

    public enum AlertState {
        OPENED, CLOSED, CLOSING
    }

    // ==================================================================================
    // ==================================================================================
    // A4S A4S
    // ==================================================================================
    // ==================================================================================

    private A4S mA4S; // On introduit dans la superclasse A4S (accélérateur) 

    // ==================================================================================
    // ==================================================================================
    // Technique
    // ==================================================================================
    // ==================================================================================

    private static final String TAG = AbstractSlidingActivity.class.getSimpleName();

    /**
     * Delay in milliseconds before setUpAutoCancel dismisses a popup.
     */
    private static final int AUTO_CANCEL = 2000;

    private LinearLayout mMenuLayout;
    private FrameLayout mContentLayout;
    private ViewGroup mFondContainer;

    /**
     * X of the last ACTION_DOWN, recorded by both onTouchEvent and dispatchTouchEvent. Each later
     * ACTION_MOVE is compared with it to decide the drag direction.
     */
    private float mPointedX;

    private MenuState mMenuState;

    private List<MenuItem> mMenuItems; // Liste contenant des objets MenuItem, soit un menu (icône avec nom du module à ouvrir)

    private boolean mIsDatabaseInit =  false; // Est-ce que la database a été initialisée ?

    /**
     * Set only in onCreate from the intent extra, and used by generateMenu to pick the active
     * icon.
     */
    private Tabs mCurrentModuleName; // Nom du module courant (accueil, calendrier, etc...)

    /**
     * Created in onCreate on the UI thread, so the runnables posted by setUpAutoCancel run on that
     * thread.
     */
    private Handler mHandler;

    private DataBaseHelper mDataBaseHelper; // On appelle DataBaseHelper

    // Google Analytics | Custom Variable Mapping
    private GoogleAnalytics mGaInstance; // Instance de GA
    private static final String GA_TRACKER_ID = "UA-XXXXXXXX-1";
    private static final String GA_SECOND_TRACKER_ID = "UA-XXXXXXXX-2";
    private static final String GA_CUSTOM_ZONE = "EUR";
    private static final String GA_CUSTOM_SITE = "Spain - Vas a ser Mam\ufffd";
    private static final String GA_CUSTOM_TYPE = "Application";
    private static final String GA_CUSTOM_PROPERTIES = "Mobile";
    private static final String GA_CUSTOM_BUSINESS = "Maternal and Infant Nutrition";
    private static final String GA_CUSTOM_BRAND = "Multibrand";
    private static final String GA_CUSTOM_COUNTRY = "Spain";
    private static final String GA_CUSTOM_LANGUAGE = "Spanish";

    private boolean mDoDispatchTouchEvent = true; // Active le glisser-déplacer du menu dans dispatchTouchEvent
    
    private int mWidth = -1; // Largeur du contenu, relevée à la première ouverture du menu
    
    /**
     * The no-title feature is requested before setContentView, because Android rejects window
     * features requested after content is set.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // On enlève la barre de titre

        // The A4S instance is fetched once here and used again by the onResume and onPause hooks
        // and by the public wrappers.
        mA4S = A4S.get(this);  // On introduit dans la superclasse A4S (accélérateur)


        setContentView(R.layout.root_abstract_slinding_activities);
        
        mDataBaseHelper = new DataBaseHelper(this); // On appelle DataBaseHelper

        mContentLayout = (FrameLayout) findViewById(R.id.content_container);
        mMenuLayout = (LinearLayout) findViewById(R.id.menu_container);
        mFondContainer = (ViewGroup) findViewById(R.id.fond_container);

        mHandler = new Handler();

        mMenuState = MenuState.CLOSED; // Le menu est fermé par défaut

        // Every intent built by launchModule puts the tab name under this key. A null or unknown
        // value makes mCurrentModuleName whatever Tabs.fromString returns for it, and generateMenu
        // guards against null.
        mCurrentModuleName = Tabs.fromString(getIntent().getStringExtra("com.nestle.devenirmaman.activ_tab")); // On prend le nom du module actuel

        mGaInstance = GoogleAnalytics.getInstance(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing 0 and 0 turns off the enter and exit animation for this screen, so switching
        // modules looks like an in-place swap.
        overridePendingTransition(0, 0);
        mA4S.startActivity(this); // On signale à A4S le début de l'activité
        // The menu is rebuilt on every resume. generateMenu clears the old icons first, so
        // repeated resumes do not stack them.
        generateMenu(); // On génère le menu
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID"); // On signale l'activation de l'application à Facebook
    }

    @Override
    protected void onNewIntent(Intent intent) { // Remplace l'intention courante par la nouvelle
        // Later getIntent calls see the new intent. mCurrentModuleName, read only in onCreate, is
        // left as it was.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mA4S.stopActivity(this); // On signale à A4S la fin de l'activité
    }

    // ==================================================================================
    // ==================================================================================
    // A4S
    // ==================================================================================
    // ==================================================================================

    public void trackEvent(long id, String... values) {
        // Hands the event id and values straight to A4S, so subclasses can track events without
        // holding the instance.
        mA4S.trackEvent(id, values);
    }

    public void setInAppDisplayLocked(boolean lock) {
        mA4S.setInAppDisplayLocked(lock);
    }

    public A4S getA4S() { // Appelle A4S
        return mA4S;
    }

    // ==================================================================================
    // ==================================================================================
    // Menu
    // ==================================================================================
    // ==================================================================================

    public void generateMenu() {

        // The max_tabs string resource must parse as an integer, or parseInt throws
        // NumberFormatException.
        int maxTabs = Integer.parseInt(getString(R.string.max_tabs)); // Nombre maximum d'icônes dans le menu, cf string resources

        // Only the first maxTabs items become icons. subList needs the manager's list to hold at
        // least maxTabs items, or it throws IndexOutOfBoundsException.
        mMenuItems = MenuManager.getInstance().getMenuItems(this).subList(0, maxTabs); // Crée une liste contenant les références aux objets MenuItem | cf MenuManager

         mMenuLayout.removeAllViews(); // Efface les vues (les icônes de menu)

        for (int i = 0; i < mMenuItems.size(); i++) { // Pour chaque item de mMenuItems
        	
            // The index is copied into a final local so the anonymous listeners below can capture
            // it for this icon.
            final int index = i; // L'index prend la valeur de i
            ImageView image = new ImageView(this); // On appelle l'ImageView dans image
            // On change la ressource de l'image
            if (mCurrentModuleName != null
                    && mCurrentModuleName.getText().equals(mMenuItems.get(i).getName())) {
                image.setImageDrawable(getResources().getDrawable(getTabActiveRessource(mMenuItems.get(i).getName())));
            } else {
                image.setImageDrawable(getResources().getDrawable(getTabNonActiveRessource(mMenuItems.get(i).getName())));
            }
            // Actions en cas de toucher
            image.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    boolean handled = false;
                    if (mMenuState.equals(MenuState.CLOSED)) { // Si le menu est fermé 
                        launchProperActivity(index); // On appelle l'activité voulue
                        handled = true; // On retourne true
                    }
                    return handled;
                }
            });
            
            // Action en cas de clic
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs only when the touch listener did not consume the touch, which
                    // means the menu was not closed. launchProperActivity then goes on to
                    // launchModule.
                    launchProperActivity(index); // On appelle l'activité voulue si le menu est ouvert
                }
            });
            mMenuLayout.addView(image); // On introduit l'image dans la vue, le container, mMenuLayout
        }

        // Crée l'ImageView pour les trois tirets, pour accéder au menu et aux statistiques | Ici pour pouvoir gérer les touchers et clics
        
        ImageView imageAccessSummary = new ImageView(this);

        imageAccessSummary.setImageDrawable(getResources().getDrawable(R.drawable.tab_access_summary_selector));
        imageAccessSummary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                if (mMenuState.equals(MenuState.CLOSED)) { // Actions en cas de toucher si le menu est fermé
                    expandMenu();
                    handled = true;
                }
                return handled;
            }
        });
        imageAccessSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuState.equals(MenuState.CLOSED)) {
                    expandMenu(); // Le menu s'ouvre s'il est fermé
                } else {
                    startActivity(new Intent(AbstractSlidingActivity.this, SortSummaryActivity.class)); // Sinon on lance SortSummaryActivity
                }
            }
        });
        mMenuLayout.addView(imageAccessSummary); // Enfin on introduit l'image dans la vue
    }

    /**
     * Dismisses the popup AUTO_CANCEL milliseconds later (2000 ms) on the handler's thread. The
     * caller shows the popup; this only schedules its dismissal.
     */
    public void setUpAutoCancel(final PopupWindow popup) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                popup.dismiss();
            }
        }, AUTO_CANCEL);
    }

    /**
     * launch activity
     * @param position
     */
    public void launchProperActivity(int position) {
        // When the menu is closed, a tap on any icon only opens the menu. The module launches on a
        // tap after the menu has opened.
        if (mMenuState.equals(MenuState.CLOSED)) { // Si le menu est déjà fermé
            expandMenu(); // On l'ouvre
        } else { // Sinon on prend l'item (module) correspondant à la position
            MenuItem menuItem = mMenuItems.get(position);
            launchModule(menuItem);
        }
    }

    /**
     * Opens the module of this menu item, as a tap on its icon in the open menu does.
     */
    public void launchModule(MenuItem menuItem) {
        // A locked item tapped by an unregistered user shows the registration dialog instead of
        // navigating, and the menu stays open.
        if (!PrefsManager.isRegistered() && menuItem.isLocked()) { // Si on n'est pas inscrit et que menuItem est vérouillé
            RegisterOrDieDialog registerOrDieDialog = new RegisterOrDieDialog(this);
            registerOrDieDialog.show(); // On affiche une fenêtre qui impose de s'inscrire
        } else {
            String name = menuItem.getName();
            // Each branch compares the item name with a Tabs text. A name that matches no branch
            // does nothing and leaves the menu open.
            if (name.equals(Tabs.CALENDAR.getText())) { // Si le menu actif est le calendrier
                // When this screen is already the calendar, the menu only closes, so no second
                // copy of the activity is started.
                if (!(this instanceof CalendarActivity)) { // Si la classe dans laquelle on est est différente de CalendarActivity
                    Intent i = new Intent(this, CalendarActivity.class); // On appelle CalendarActivity
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.CALENDAR.getText()); // On ajoute une information au package Extras, ici le nom du module, ou onglet
                    /* Ajouts de flags divers */
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i); // On lance l'activité
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.DUE_DATE.getText())) { // Si le module actif est HomeDueDateCalendarActivity (ou BirthDateActivity)
                // BirthDateActivity counts as part of the due-date module, so opening that tab
                // from it only closes the menu.
                if (!(this instanceof HomeDueDateCalendarActivity) && !(this instanceof BirthDateActivity)) {
                    Intent i = new Intent(this, HomeDueDateCalendarActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.DUE_DATE.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.OVULATION_CALENDAR.getText())) { // Si le module actif est HomeOvulationCalendarActivity 
                // CalendarViewActivity counts as part of the ovulation module, so it is not
                // restarted from there either.
                if (!(this instanceof HomeOvulationCalendarActivity) && !(this instanceof CalendarViewActivity)) {
                    Intent i = new Intent(this, HomeOvulationCalendarActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.OVULATION_CALENDAR.getText());
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.MY_ACCOUNT.getText())) {
                // Unlike most tabs, the account screen is started even when it is already showing,
                // because this branch has no instanceof check.
                Intent i = new Intent(this, MainAccountActivity.class);
                i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.MY_ACCOUNT.getText());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                closeMenu();
            } else if (name.equals(Tabs.MOOD_SHARING.getText())) {
                if (!(this instanceof MoodSharingActivity)) {
                    Intent i = new Intent(this, MoodSharingActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.MOOD_SHARING.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.CHECKLIST.getText())) {
                if (!(this instanceof ChecklistActivity)) {
                    Intent i = new Intent(this, ChecklistActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.CHECKLIST.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.WEIGHT_TRACKER.getText())) {
                if (!(this instanceof HomeWeightTrackerActivity)) {
                    // Without a stored birth date the weight tracker is not opened. A dialog
                    // appears and the menu stays open.
                    if (!checkBirthDateExistance()) { // Vérifie si on a entré la date de naissance
                        AccessWeightTrackerDialog dialog = new AccessWeightTrackerDialog(AbstractSlidingActivity.this); // Sinon on affiche le dialogue AccessWeightTrackerDialog
                        dialog.show();
                    } else {
                        Intent i = new Intent(this, HomeWeightTrackerActivity.class);
                        i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.WEIGHT_TRACKER.getText());
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        closeMenu();
                    }
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.LEGAL.getText())) {
                // The legal screen, like the account screen, is always started again, with no
                // check for the current activity.
                Intent i = new Intent(this, LegalActivity.class);
                i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.LEGAL.getText());
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                closeMenu();
            } else if (name.equals(Tabs.RECIPE_PREGNANCY.getText())) {
                if (!(this instanceof RecipiesActivity)) {
                    Intent i = new Intent(this, RecipiesActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.RECIPE_PREGNANCY.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.NUTRITION.getText())) {
                // All three food screens count as the nutrition module, so from any of them the
                // menu only closes.
                if (!(this instanceof FoodActivity) && !(this instanceof FoodAvoidSumUp)
                        && !(this instanceof FoodFicheAliment)) {
                    Intent i = new Intent(this, FoodActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.NUTRITION.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.BIRTH_ANNOUNCEMENT.getText())) {
                // The birth announcement screen is always started again, with no instanceof check.
                Intent i = new Intent(this, BirthAnnouncementHomeActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.BIRTH_ANNOUNCEMENT.getText());
                startActivity(i);
                closeMenu();
            } else if (name.equals(Tabs.CONTRACTIONS.getText())) {
                if (!(this instanceof ContractorIntroActivity)) {
                    Intent i = new Intent(this, ContractorIntroActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.CONTRACTIONS.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.FIRST_NAME.getText())) {
                if (!(this instanceof FirstNameActivity)) {
                    Intent i = new Intent(this, FirstNameActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.FIRST_NAME.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.VIDEOS.getText())) {
                if (!(this instanceof HomePregnancyVideos)) {
                    Intent i = new Intent(this, HomePregnancyVideos.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.VIDEOS.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            } else if (name.equals(Tabs.STOP_MOTION.getText())) {
                if (!(this instanceof StopMotionActivity)) {
                    Intent i = new Intent(this, StopMotionActivity.class);
                    i.putExtra("com.nestle.devenirmaman.activ_tab", Tabs.STOP_MOTION.getText());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    closeMenu();
                } else {
                    closeMenu();
                }
            }
        }
    }

    /**
     * Check if date of birth exists in preferences
     */
    public boolean checkBirthDateExistance() {
        // A stored birth date of 0 is treated as unset, so only a non-zero value lets the weight
        // tracker open.
        return PrefsManager.getBirthDate() != 0;
    }

    /**
     * Subclasses call this to show their own layout. Earlier content is removed first, so each
     * call replaces it rather than adding to it.
     */
    protected void setContent(int id) {
        mContentLayout.removeAllViews();
        // Inflating with a null parent drops the layout params of the XML root, which is why
        // fill-parent params are set on the view by hand.
        View v = LayoutInflater.from(this).inflate(id, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v.setLayoutParams(lp);
        mContentLayout.addView(v);
    }

    /**
     * expand the sliding menu
     */
    protected void expandMenu() {
        // The content width is captured on the first open only, and it stays -1 until then.
        if (mWidth == -1) {
            mWidth = mContentLayout.getWidth();
        }
        // Both containers move from 1 to 1 minus (menu width minus the slidingMenu dimension). For
        // example, a 600 px menu and a 120 px dimension give 1 - 480 = -479, so the content slides
        // 480 px left and reveals the menu.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mContentLayout, "translationX",
                1,
                1 - (mMenuLayout.getWidth() - getResources().getDimension(R.dimen.slidingMenu)));
        ObjectAnimator fondAnimator = ObjectAnimator.ofFloat(mFondContainer, "translationX", 1,
                1 - (mMenuLayout.getWidth() - getResources().getDimension(R.dimen.slidingMenu)));
        mMenuState = MenuState.OPENING;
        // The listener goes only on the content animator. Its end alone drives the state change,
        // and the background animator runs alongside without notifying anyone.
        contentAnimator.addListener(this);
        contentAnimator.start();
        fondAnimator.start();
    }

    /**
     * close sliding menu
     */
    protected void closeMenu() {
        // Plays the same two values as expandMenu in reverse, sliding both containers from the
        // open offset back to 1.
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mContentLayout, "translationX",
                1 - (mMenuLayout.getWidth() - getResources().getDimension(R.dimen.slidingMenu)), 1);
        ObjectAnimator fondAnimator = ObjectAnimator.ofFloat(mFondContainer, "translationX", 1 - (mMenuLayout.getWidth() - getResources()
                .getDimension(R.dimen.slidingMenu)), 1);
        mMenuState = MenuState.CLOSING;
        contentAnimator.addListener(this);
        contentAnimator.start();
        fondAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Settles OPENING or CLOSING into the final state and then calls the matching hook. An end
        // in any other state leaves the state as it was.
        if (mMenuState.equals(MenuState.OPENING)) {
            mMenuState = MenuState.OPEN;
            onMenuExpanded();
        } else if (mMenuState.equals(MenuState.CLOSING)) {
            mMenuState = MenuState.CLOSED;
            onMenuClosed();
        }

        // Before Honeycomb, the animation library only shifts where the view is drawn, not where
        // it receives touches. The animation is reset to its start and the offset is applied as a
        // real right margin instead, so touches land where the content now appears.
        if (mMenuState == MenuState.OPEN && !ViewUtils.isHoneycombOrSuperior()) {
            ((ObjectAnimator) animation).setCurrentPlayTime(0);
            int margin = (int) (mMenuLayout.getWidth() - getResources().getDimension(R.dimen.slidingMenu));
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
            // The width is pinned to the current value so the added right margin shifts the
            // container instead of shrinking it.
            lp.width = mContentLayout.getWidth();
            lp.rightMargin = margin;
            mContentLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Before Honeycomb, a close first clears the margin that onAnimationEnd set. The
        // translation, which starts at the open offset, then keeps the content visually in place
        // while it slides back.
        if (mMenuState == MenuState.CLOSING && !ViewUtils.isHoneycombOrSuperior()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContentLayout.getLayoutParams();
            lp.width = mContentLayout.getWidth();
            lp.rightMargin = 0;
            mContentLayout.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN returns false after recording X. Every other action returns true, whether or
        // not a move changed the menu.
        boolean handled = true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPointedX = event.getX();
            handled = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Any rightward move from the down point closes an open menu, and any leftward move
            // opens a closed one. There is no distance threshold here, unlike dispatchTouchEvent.
            if (event.getX() > mPointedX) {
                if (mMenuState.equals(MenuState.OPEN)) {
                    closeMenu();
                }
            } else if (event.getX() < mPointedX) {
                if (mMenuState.equals(MenuState.CLOSED)) {
                    expandMenu();
                }
            }
        }
        return handled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children get every event first. Their result is ignored, and this method always returns
        // false.
        super.dispatchTouchEvent(event);
        boolean handled = false;
        // Subclasses can turn this off with disableDispatching, for screens whose own horizontal
        // gestures must not slide the menu.
        if (mDoDispatchTouchEvent) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPointedX = event.getX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Closing needs only a rightward move, but opening needs more than 100 px to the
                // left. For example, with a down at x=400, a move to 350 does nothing and a move
                // to 299 opens the menu.
                if (event.getX() > mPointedX) {
                    if (mMenuState.equals(MenuState.OPEN)) {
                        closeMenu();
                    }
                } else if (event.getX() < mPointedX - 100) {
                    if (mMenuState.equals(MenuState.CLOSED)) {
                        expandMenu();
                    }
                }
            }
        }
        return handled;
    }

    /**
     * Empty hook called from onAnimationEnd once the menu has settled open. Subclasses may
     * override it.
     */
    protected void onMenuExpanded() {

    }

    /**
     * Empty hook called once the menu has settled closed.
     */
    protected void onMenuClosed() {

    }

    protected MenuState getMenuState() {
        return mMenuState;
    }

    /**
     * The public signature taking a View lets a layout's onClick attribute call this. Registered
     * users go to their account, others to registration, with no transition animation.
     */
    public void onClickAccount(View v) {
        if (PrefsManager.isRegistered()) {
            startActivity(new Intent(this, MainAccountActivity.class));
        } else {
            startActivity(new Intent(this, CreateOrRegisterActivity.class));
        }
        overridePendingTransition(0, 0);
    }

    /**
     * Every subclass that calls this reads and writes the same private preferences file.
     */
    public SharedPreferences getPrefs() {
        return getSharedPreferences("com.nestle.devenirmaman.key_prefs", MODE_PRIVATE);
    }

    /**
     * Uses reflection to look up the drawable field named name plus "_selector". A name "x"
     * resolves to R.drawable.x_selector, and any failure, such as a missing field, falls back to
     * tab_calendar_selector.
     */
    public static int getTabNonActiveRessource(String name) {
        int activID = R.drawable.tab_calendar_selector;
        try {
            activID = R.drawable.class.getField(name + "_selector").getInt(null);
        } catch (Exception e) {
        }
        return activID;
    }

    /**
     * Same lookup with the "_activ" suffix, falling back to tab_calendar when no field matches.
     */
    public static int getTabActiveRessource(String name) {
        int activID = R.drawable.tab_calendar;
        try {
            activID = R.drawable.class.getField(name + "_activ").getInt(null);
        } catch (Exception e) {
        }
        return activID;
    }

    /**
     * The database is initialised on the first call only, and later calls return the same helper.
     * Callers should go through this getter rather than the field, so the initialisation runs
     * before use.
     */
    public DataBaseHelper getDataBaseHelper() {
        if (!mIsDatabaseInit) {
            DataBaseUtils.initDataBase(mDataBaseHelper, true);
            mIsDatabaseInit = true;
        }

        return mDataBaseHelper;
    }

    protected void disableDispatching() {
        mDoDispatchTouchEvent = false;
    }

    protected void enableDispatching() {
        mDoDispatchTouchEvent = true;
    }

    @Override
    protected void onDestroy() {
        // Closes the helper created in onCreate, whether or not getDataBaseHelper ever initialised
        // it.
        super.onDestroy();
        if (mDataBaseHelper != null) {
            mDataBaseHelper.close();
        }
    }

    // Envoie les informations d'analyse à Google Analytics (GA)
    
    public void sendView(final String title) {
        // Both trackers get the same custom dimensions, in slots 1 to 7 and slot 9; slot 8 is not
        // set. The dimensions are set before the two sendView calls, which fetch the trackers by
        // the same IDs, so each hit carries them.
        Tracker tracker = mGaInstance.getTracker(GA_TRACKER_ID);
        tracker.setCustomDimension(1, GA_CUSTOM_ZONE);
        tracker.setCustomDimension(2, GA_CUSTOM_COUNTRY);
        tracker.setCustomDimension(3, GA_CUSTOM_BUSINESS);
        tracker.setCustomDimension(4, GA_CUSTOM_BRAND);
        tracker.setCustomDimension(5, GA_CUSTOM_SITE);
        tracker.setCustomDimension(6, GA_CUSTOM_PROPERTIES);
        tracker.setCustomDimension(7, GA_CUSTOM_TYPE);
        tracker.setCustomDimension(9, GA_CUSTOM_LANGUAGE);
        tracker = mGaInstance.getTracker(GA_SECOND_TRACKER_ID);
        tracker.setCustomDimension(1, GA_CUSTOM_ZONE);
        tracker.setCustomDimension(2, GA_CUSTOM_COUNTRY);
        tracker.setCustomDimension(3, GA_CUSTOM_BUSINESS);
        tracker.setCustomDimension(4, GA_CUSTOM_BRAND);
        tracker.setCustomDimension(5, GA_CUSTOM_SITE);
        tracker.setCustomDimension(6, GA_CUSTOM_PROPERTIES);
        tracker.setCustomDimension(7, GA_CUSTOM_TYPE);
        tracker.setCustomDimension(9, GA_CUSTOM_LANGUAGE);

        mGaInstance.getTracker(GA_SECOND_TRACKER_ID).sendView(title);
        mGaInstance.getTracker(GA_TRACKER_ID).sendView(title);
    }


}
