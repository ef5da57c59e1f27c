// Stand-in: replaces pl.aprilapps.easyphotopicker.DefaultCallback from the EasyImage photo picker
// library (not served). Only the members this project calls.
package pl.aprilapps.easyphotopicker;

import java.io.File;

/** Receives the image file that EasyImage.handleActivityResult made from the picker's result. */
public abstract class DefaultCallback {

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
