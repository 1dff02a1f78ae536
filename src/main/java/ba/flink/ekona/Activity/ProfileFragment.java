/*
 * Shows the signed-in user's full name and username. The two text views are kept in static fields,
 * so refreshNameAndUsername can be called without holding a reference to the fragment. onResume
 * calls it on every return to the screen.
 */
package ba.flink.ekona.Activity;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ba.flink.ekona.R;
import ba.flink.ekona.UserAccount;

public class ProfileFragment extends Fragment {

    /**
     * Static, so they point to the most recently created view, and they stay set after that view
     * is destroyed.
     */
    private static TextView textViewName;
    private static TextView textViewUsername;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        textViewName = getView().findViewById(R.id.textViewProfileName);
        textViewUsername = getView().findViewById(R.id.textViewProfileUsername);

        ImageView editPersonalInfo = getView().findViewById(R.id.btnEditPersonaInfo);

        // Tints the edit icon opaque white.
        editPersonalInfo.setColorFilter(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP));
    }

    public static void refreshNameAndUsername() {
        // Does nothing until a view has been created. Any exception thrown while reading the
        // account is swallowed, leaving the previous text in place.
        if (textViewName != null && textViewUsername != null) {
            try {
                textViewUsername.setText(UserAccount.getInstance().getUsername());
                // Joins name and surname with a single space; because of string concatenation, a
                // null surname shows up as the text "null".
                textViewName.setText(UserAccount.getInstance().getName() + " " + UserAccount.getInstance().getSurname());
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNameAndUsername();
    }
}
