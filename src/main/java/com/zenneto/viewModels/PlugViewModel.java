/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.zenneto.viewModels;

import androidx.lifecycle.ViewModel;

public class PlugViewModel extends ViewModel {
}
