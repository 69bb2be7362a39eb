/*
 * FileProvider subclass with no added behaviour, giving the AMPS code a provider class of its own
 * to declare.
 */
package com.zenneto.ad.amps;

import androidx.core.content.FileProvider;

public class AMPSFileProvider extends FileProvider {
}
