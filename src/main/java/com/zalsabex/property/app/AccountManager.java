/*
 * Keeps account flags (signed in, remember password, query by account, company information state,
 * first state and count) in TyjPreference, keyed by the names of a private enum. Setters write
 * these values and getters read them back. checkAccount reads the sign-in flag and calls one of
 * two IUserChecker callbacks.
 */
package com.zalsabex.property.app;

import com.zalsabex.property.util.storage.TyjPreference;

public class AccountManager {

    public static void setCompanyInformationSize(int size){
        // The count is stored as text: a size of 3 is saved as "3", and getCompanyInformationSize
        // returns that string, not an int.
        TyjPreference.addCustomAppProfile(SignTag.COMPANY_INFORMATION_SIZE_TAG.name(),
                size+"");
    }
    public static void setCompanyInformationState(boolean state){
        TyjPreference.setAppFlag(SignTag.COMPANY_INFORMATION_TAG.name(),state);
    }
    public static void setCompanyInformationFistState(boolean state){
        TyjPreference.setAppFlag(SignTag.COMPANY_INFORMATION_FIST_TAG.name(),state);
    }
    public static void setQueryByAccountState(boolean state){
        TyjPreference.setAppFlag(SignTag.QUERY_BY_ACCOUNT_TAG.name(),state);
    }
    public static void setSignState(boolean state){
        TyjPreference.setAppFlag(SignTag.SIGN_TAG.name(),state);
    }
    public static void setRememberPasswordState(boolean state){
        TyjPreference.setAppFlag(SignTag.REMEMBER_PASSWORD_TAG.name(),state);
    }

    public static boolean getRememberPasswordState(){
        // Only this flag getter passes a default, true, so remember-password reads as on before
        // anything has been saved.
        return TyjPreference.getAppFlag(SignTag.REMEMBER_PASSWORD_TAG.name(),true);
    }
    public static boolean getQueryByAccountState(){
        return TyjPreference.getAppFlag(SignTag.QUERY_BY_ACCOUNT_TAG.name());
    }

    public static boolean getCompanyInformationState(){
        return TyjPreference.getAppFlag(SignTag.COMPANY_INFORMATION_TAG.name());
    }
    public static String getCompanyInformationSize(){
        // Falls back to "0" when no count was saved.
        return TyjPreference.getCustomAppProfile(SignTag.COMPANY_INFORMATION_SIZE_TAG.name(),"0");
    }
    public static boolean getCompanyInformationFistState(){
        return TyjPreference.getAppFlag(SignTag.COMPANY_INFORMATION_FIST_TAG.name());
    }

    private static boolean isSignIn(){
        return TyjPreference.getAppFlag(SignTag.SIGN_TAG.name());
    }

    /**
     * Exactly one callback runs per call, chosen by the SIGN_TAG flag that setSignState writes.
     */
    public static void checkAccount(IUserChecker checker){
        if (isSignIn()){
            checker.onSignIn();
        }else{
            checker.onNotSignIn();
        }
    }

    /**
     * The constant names are the preference keys, so renaming a constant loses the value stored
     * under the old name.
     */
    private enum SignTag{
        SIGN_TAG,
        REMEMBER_PASSWORD_TAG,
        QUERY_BY_ACCOUNT_TAG,
        COMPANY_INFORMATION_TAG,
        COMPANY_INFORMATION_FIST_TAG,
        COMPANY_INFORMATION_SIZE_TAG
    }
}
