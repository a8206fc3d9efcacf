/*
 * Wraps an already-built Dialog in a support-library DialogFragment so the fragment manager can
 * show it and keep it across lifecycle events. newInstance stores the dialog and an optional
 * cancel listener on a fresh fragment. onCreateDialog hands back the stored dialog, and onCancel
 * forwards cancellation to the listener. A fragment created without newInstance has no dialog and
 * does not show one.
 */
package app.certs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binder.Preconditions;

public class AvailabilityDialogFragment
  extends DialogFragment
{
  private Dialog dialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;
  
  public static AvailabilityDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener)
  {
    AvailabilityDialogFragment fragment = new AvailabilityDialogFragment();
    // A null dialog fails here with this message, before any fragment state is set.
    Dialog shown = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // Listeners already on the dialog are cleared; cancellation now reaches the caller only
    // through onCancel below.
    shown.setOnCancelListener(null);
    shown.setOnDismissListener(null);
    fragment.dialog = shown;
    if (cancelListener != null) {
      fragment.cancelListener = cancelListener;
    }
    return fragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    // A fragment that the framework re-creates through the no-argument constructor has lost its
    // dialog; turning off showsDialog keeps it from trying to show a null dialog.
    if (dialog == null) {
      setShowsDialog(false);
    }
    return dialog;
  }
  
  @Override
  public void onCancel(DialogInterface dialogInterface)
  {
    // Copied to a local so the null check and the call use the same reference.
    DialogInterface.OnCancelListener listener = cancelListener;
    if (listener != null) {
      listener.onCancel(dialogInterface);
    }
  }
  
  @Override
  public void show(FragmentManager manager, String tag)
  {
    super.show(manager, tag);
  }
}
