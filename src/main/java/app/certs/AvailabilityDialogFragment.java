package app.certs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.binder.Preconditions;

/**
 * Support-library host for a ready-made Dialog. Cancel events are forwarded to an optional
 * listener.
 */
public class AvailabilityDialogFragment
  extends DialogFragment
{
  private Dialog dialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;
  
  public static AvailabilityDialogFragment newInstance(Dialog paramDialog, DialogInterface.OnCancelListener paramOnCancelListener)
  {
    AvailabilityDialogFragment localAvailabilityDialogFragment = new AvailabilityDialogFragment();
    // A null dialog throws here rather than failing later when shown.
    Dialog localDialog = Preconditions.checkNotNull(paramDialog, "Cannot display null dialog");
    // The dialog's own listeners are cleared, because cancel now arrives through the fragment's
    // onCancel.
    localDialog.setOnCancelListener(null);
    localDialog.setOnDismissListener(null);
    localAvailabilityDialogFragment.dialog = localDialog;
    if (paramOnCancelListener != null) {
      localAvailabilityDialogFragment.cancelListener = paramOnCancelListener;
    }
    return localAvailabilityDialogFragment;
  }
  
  @Override
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    // The dialog field is not saved in the fragment's arguments, so a fragment the system
    // recreates has none. It then shows nothing instead of an empty dialog.
    if (dialog == null) {
      setShowsDialog(false);
    }
    return dialog;
  }
  
  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    DialogInterface.OnCancelListener localOnCancelListener = cancelListener;
    if (localOnCancelListener != null) {
      localOnCancelListener.onCancel(paramDialogInterface);
    }
  }
  
  @Override
  public void show(FragmentManager paramFragmentManager, String paramString)
  {
    super.show(paramFragmentManager, paramString);
  }
}
