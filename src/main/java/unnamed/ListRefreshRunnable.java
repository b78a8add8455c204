/*
 * Wraps a single ContactDataHandler.refresh call, using the position given at construction and a
 * mode that the constructor always sets to 1.
 */
package unnamed;

import android.os.Handler;

final class ListRefreshRunnable implements Runnable {
    final ContactDataHandler dataHandler;
    final int position;
    final int mode;

    ListRefreshRunnable(ContactDataHandler h, int pos) {
        dataHandler = h;
        position=pos;
        mode=1;
    }

    public final void run() {
        ContactDataHandler contactdatahandler = dataHandler;
        Handler handler = dataHandler.host.handler;
        contactdatahandler.refresh(position, mode);
    }
}
