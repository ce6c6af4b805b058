package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import h9.TabConfig;
import ib.TabType;
import it.ilrestodelcarlino.android.R;

/**
 * The configuration the app ships (values/home.xml) and the settings it keeps
 * (SharedPreferences "app_configuration").
 */
@Singleton
public class AppConfiguration {

    private static final String PREFS = "app_configuration";

    private final Context context;

    @Inject
    public AppConfiguration(Context context) {
        this.context = context;
    }

    /**
     * @return the template names of the configured publications, e.g. "phone3"
     */
    public List<String> getPublicationIds() {
        return new ArrayList<>(Arrays.asList(
                getResources().getStringArray(R.array.home_publication_ids)));
    }

    public List<TabConfig> getTabs() {
        Resources resources = getResources();
        String[] types = resources.getStringArray(R.array.home_tab_types);
        int[] ids = resources.getIntArray(R.array.home_tab_ids);
        String[] titles = resources.getStringArray(R.array.home_tab_titles);
        List<TabConfig> tabs = new ArrayList<>();
        for (int i = 0; i < types.length; i++) {
            tabs.add(new TabConfig(ids[i], TabType.valueOf(types[i]), titles[i]));
        }
        return tabs;
    }

    public boolean isRemoteConfigEnabled() {
        return getResources().getBoolean(R.bool.home_remote_config_enabled);
    }

    public boolean isPublicationSelectionEnabled() {
        return getResources().getBoolean(R.bool.home_publication_selection_enabled);
    }

    public boolean isCategorySelectionEnabled() {
        return getResources().getBoolean(R.bool.home_category_selection_enabled);
    }

    public OnboardingConfig getOnboardingConfig() {
        return new OnboardingConfig(getResources().getBoolean(R.bool.home_onboarding_enabled));
    }

    public boolean isOnboardingCompleted() {
        return getPreferences().getBoolean("onboarding_completed", false);
    }

    public void setOnboardingCompleted() {
        getPreferences().edit().putBoolean("onboarding_completed", true).apply();
    }

    public boolean isWelcomeEnabled() {
        return getResources().getBoolean(R.bool.home_welcome_enabled);
    }

    /**
     * A setting: the stored "api_base_url", or the shipped api_base_url string.
     */
    public String getApiBaseUrl() {
        return getPreferences().getString("api_base_url",
                context.getString(R.string.api_base_url));
    }

    /**
     * @return the token stored after it was sent, or null
     */
    public String dpmToken() {
        return getPreferences().getString("dpm_token", null);
    }

    public void setDpmToken(String token) {
        getPreferences().edit().putString("dpm_token", token).apply();
    }

    private Resources getResources() {
        return context.getResources();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Onboarding settings.
     */
    public static class OnboardingConfig {

        private final boolean enabled;

        public OnboardingConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
