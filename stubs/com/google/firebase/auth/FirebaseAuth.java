package com.google.firebase.auth;

/**
 * Stand-in for Firebase's sign-in service, which no registry here serves: only the two members
 * the app calls. There is no server behind it, so signing out has nothing to tell.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike Firebase, where signOut clears the signed-in user so
     * getCurrentUser then returns null.
     */
    public void signOut() {
    }
}
