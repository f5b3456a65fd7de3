package unnamed;

import java.util.UUID;

public class UserIdProvider {
    private static final String USER_ID = "user_id";

    /**
     * Made on the first call and kept in PrefsManager, so the id stays the same until the saved
     * data is cleared.
     */
    public static String getUserId() {
        String userId = PrefsManager.getInstance().getString(USER_ID, null);
        // A null read means no id has been saved yet.
        if (userId == null) {
            // A random UUID in its 36-character text form.
            userId = UUID.randomUUID().toString();
            PrefsManager.getInstance().putString(USER_ID, userId);
        }
        return userId;
    }
}
