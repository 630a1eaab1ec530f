/*
 * Names ServiceConnection as a separate type without adding any methods.
 */
package binding;

import android.content.ServiceConnection;

public interface ConnectionListener extends ServiceConnection {
}
