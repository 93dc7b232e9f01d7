/*
 * A fragment subclass that adds nothing, so it shows no view of its own.
 */
package com.galrovel.appradio.fragments;

import androidx.fragment.app.Fragment;

public class FragmentVacio extends Fragment {
}
