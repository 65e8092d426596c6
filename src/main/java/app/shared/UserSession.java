/*
 * Stores session values (token, profile data, price settings, country, flags and search history)
 * in Hawk key-value storage through static getters and setters. Each getter reads the key its
 * setter writes, so changing a key on one side only makes values vanish. Getters without a default
 * return null until their setter runs, and clearAll wipes everything.
 */
package app.shared;

import com.elteren.teldevik.network.response.UserData;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.hawk.Hawk;

public abstract class UserSession {
    /**
     * Keys used with Hawk; first-name, contact, order-only, corporate and support-phone keys are
     * written as literals in their methods instead.
     */
    private static final String KEY_AUTH_TOKEN = "AUTH_TOKEN";
    private static final String KEY_USER_DATA = "USER_DATA";
    private static final String KEY_PRICE_HIDDEN = "PRICE_HIDDEN";
    private static final String KEY_PRICE_LEVEL = "KEY_PRICE_LEVEL";
    private static final String KEY_SCAN_OVERLAY = "KEY_SCAN_OVERLAY";
    private static final String KEY_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY";
    private static final String KEY_SEARCH_SUGGESTIONS = "SEARCH_SUGGESTIONS";

    public static void clearSearchSuggestions(){
        Hawk.delete(KEY_SEARCH_SUGGESTIONS);
    }

    public static List getSearchSuggestions(){
        // Falls back to a new empty list when nothing is stored; the raw List type leaves element
        // casts to callers.
        return (List) Hawk.get(KEY_SEARCH_SUGGESTIONS, new ArrayList<String>());
    }

    public static String getAuthToken(){
        // Null before setAuthToken has run or after clearAll.
        return (String) Hawk.get(KEY_AUTH_TOKEN);
    }

    public static boolean isPriceHidden(){
        // With a false default an unset key still yields a Boolean to unbox; isScanOverlay works
        // the same way.
        return (Boolean) Hawk.get(KEY_PRICE_HIDDEN, false);}

    public static boolean isScanOverlay(){
        return (boolean) Hawk.get(KEY_SCAN_OVERLAY, false);
    }

    public static String getFirstName(){
        // A name saved under first_name wins; only when it is empty does the stored UserData
        // supply one, and an empty string comes back when neither has it.
        String firstName = (String) Hawk.get("first_name", "");
        if (!firstName.isEmpty()){
            return firstName;
        }
        else{
            UserData userData = getUserData();

            if (userData == null) {
                return "";
            }else if (userData.FirstName == null){
                return "";
            }else {
                return userData.FirstName;

            }
        }
    }

    public static String getSelectedCountry(){ return (String) Hawk.get(KEY_SELECTED_COUNTRY, "");}

    /**
     * getDefaultContact and getOrderOnly return null when never set, so callers must check before
     * unboxing.
     */
    public static Boolean getDefaultContact(){ return (Boolean) Hawk.get("is_default_contact", null);}

    public static Boolean getOrderOnly(){ return (Boolean) Hawk.get("is_order_only", null);}

    /** Whether the account is a corporate one; null while the account has not said. */
    public static Boolean getCorporateAccount(){ return (Boolean) Hawk.get("is_corporate_account", null);}

    public static UserData getUserData(){ return (UserData) Hawk.get(KEY_USER_DATA); }

    public static String getPriceLevel(){
        return (String) Hawk.get(KEY_PRICE_LEVEL);
    }

    public static String getSupportPhoneNumber(){
        return (String) Hawk.get("support_phone_number");
    }

    /**
     * Removes every stored Hawk entry, not only the keys listed here.
     */
    public static void clearAll() { Hawk.deleteAll();}

    // Whether the name is one of the countries the app serves (one RegionSettings has a code for).
    public static boolean isValidCountryCode(String countryName){ return !"Unknown".equals(RegionSettings.INSTANCE.toCountryCode(countryName));}

    public static void setAuthToken(String token){ Hawk.put(KEY_AUTH_TOKEN, token);}

    public static void setPriceHidden(boolean isHidden){ Hawk.put(KEY_PRICE_HIDDEN, isHidden);}

    public static void setDefaultContact(boolean isPresent){ Hawk.put("is_default_contact", isPresent);}

    public static void setOrderOnly(boolean isPresent){ Hawk.put("is_order_only", isPresent);}

    public static void setPriceLevel(String plvl){
        Hawk.put(KEY_PRICE_LEVEL, plvl);
    }

    public static void setScanOverlay(boolean isPresent){ Hawk.put(KEY_SCAN_OVERLAY, isPresent);}

    public static void setSearchSuggestions(List suggestions){Hawk.put(KEY_SEARCH_SUGGESTIONS, suggestions);}

    /**
     * Unlike the other setters, this returns the result of Hawk.put.
     */
    public static boolean setSelectedCountry(String value){ return Hawk.put(KEY_SELECTED_COUNTRY, value);}

    public static void setSupportPhoneNumber(String value){ Hawk.put("support_phone_number", value);}

    public static void setUserData(UserData userData){ Hawk.put(KEY_USER_DATA, userData); }

    public static void setFirstName(String firstName){ Hawk.put("first_name", firstName);}

}
