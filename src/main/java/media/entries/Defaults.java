/*
 * Holds one shared DefaultImplementation instance, created when the interface is initialized.
 */
package media.entries;

import media.defaults.DefaultImplementation;

public interface Defaults {
    DefaultImplementation DEFAULT = new DefaultImplementation();
}
