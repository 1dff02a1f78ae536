/*
 * Holds the one logged-in user in a static instance, filled from the login JSON. The token and
 * username are also saved to the "userAccount" SharedPreferences file, so that
 * retrieveTokenFromMemory can give the token to later requests after the instance is gone. logout
 * clears only the in-memory instance; the stored token and username stay in preferences.
 */
package ba.flink.ekona;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import timber.log.Timber;

public  class UserAccount {
    private static UserAccount instance;
    private  String token;
    private  String username;
    private String name;
    private String surname;
    private String email;
    private UserAccount(){

    }

    public static UserAccount getInstance(){
        return instance;
    };
    /**
     * Reads the username, token, firstName, lastName and email keys in that order. If any key is
     * missing, the JSON exception sets instance to null and the method returns null, even if an
     * earlier login had succeeded. Nothing is saved in that case, because the save calls come
     * after all the reads. apply() writes in the background, so the values may not be on disk yet
     * when this returns.
     */
    public static UserAccount login(String account, Context context){
        try {
            JSONObject jsonuser = new JSONObject(account);
            if(instance == null){instance = new UserAccount();}

            instance.username = jsonuser.getString("username");
            instance.token= jsonuser.getString("token");
            instance.name = jsonuser.getString("firstName");
            instance.surname = jsonuser.getString("lastName");
            instance.email = jsonuser.getString("email");
            saveTokenToMemory(context, jsonuser.getString("token"));
            saveUsernameToMemory(context, jsonuser.getString("username") );
        } catch (Exception e) {
            Timber.e(e);
            instance = null;
        }

        return instance;
    }
    public static void logout(){
        instance = null;
    }

    public static void saveTokenToMemory(Context context, String token){
        SharedPreferences shared = context.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
        shared.edit().putString("token", token).apply();
    }
    public static void saveUsernameToMemory(Context context, String username){
        SharedPreferences shared = context.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
        shared.edit().putString("username", username).apply();
    }

    /**
     * Returns null when no token was ever saved; retrieveUsernameFromMemory returns "" in the same
     * case.
     */
    public static String retrieveTokenFromMemory(Context context){
        SharedPreferences shared = context.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
        return shared.getString("token", null);

    }
    public static String retrieveUsernameFromMemory(Context context){
        SharedPreferences shared = context.getSharedPreferences("userAccount", Context.MODE_PRIVATE);
        return shared.getString("username", "");

    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

}
