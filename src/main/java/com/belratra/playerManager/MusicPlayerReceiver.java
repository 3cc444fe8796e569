/*
 * Maps each broadcast onto one command on the shared MediaController. Media button intents are
 * first rewritten into the same NOTIFY_* action strings that the notification's buttons send, so
 * both sources go through one dispatch chain. Play and pause act on the controller's current song,
 * next and previous move through its queue, and close tears the player down and clears its
 * notification. Actions that match no NOTIFY_* string do nothing.
 */
package com.belratra.playerManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * Turns the player notification's buttons (MusicPlayerService.NOTIFY_*) and media button key
 * presses into MediaController actions on the current song.
 */
public class MusicPlayerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MediaController controller = MediaController.getInstance();
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only the key press counts. Without the ACTION_DOWN check, a press and its release
            // would each run the command. A button intent that carries no key event is ignored.
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                return;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // The headset hook and play/pause keys toggle: a paused player gets
                    // NOTIFY_PLAY, and a playing one gets NOTIFY_PAUSE.
                    action = controller.isAudioPaused() ? MusicPlayerService.NOTIFY_PLAY : MusicPlayerService.NOTIFY_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    action = MusicPlayerService.NOTIFY_PLAY;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Stop is mapped to pause here, not to NOTIFY_CLOSE, so the stop key never runs
                // cleanupPlayer.
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    action = MusicPlayerService.NOTIFY_PAUSE;
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    action = MusicPlayerService.NOTIFY_NEXT;
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    action = MusicPlayerService.NOTIFY_PREVIOUS;
                    break;
                default:
                    // Any other key returns at once, so it never reaches the chain below with the
                    // media button action still in place.
                    return;
            }
        }
        // From here on, action is either the intent's own action or the one mapped from a key; a
        // value outside the five NOTIFY_* strings falls through every branch.
        if (MusicPlayerService.NOTIFY_PLAY.equals(action)) {
            controller.playAudio(controller.getPlayingSongDetail());
        } else if (MusicPlayerService.NOTIFY_PAUSE.equals(action)) {
            controller.pauseAudio(controller.getPlayingSongDetail());
        } else if (MusicPlayerService.NOTIFY_NEXT.equals(action)) {
            controller.playNextSong();
        } else if (MusicPlayerService.NOTIFY_PREVIOUS.equals(action)) {
            controller.playPreviousSong();
        } else if (MusicPlayerService.NOTIFY_CLOSE.equals(action)) {
            // Stops the player and its service and removes the paused player's notification (id 5).
            controller.cleanupPlayer(context, true, true);
            android.app.NotificationManager notifications = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notifications != null) {
                notifications.cancel(5);
            }
        }
    }
}
