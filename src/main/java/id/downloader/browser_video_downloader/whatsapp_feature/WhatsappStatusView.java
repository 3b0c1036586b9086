/*
 * Activity that plays a status video whose file location and extension arrive as the "path" and
 * "format" intent extras. Only ".mp4" is loaded, with playback controls attached; any other format
 * leaves the video view empty.
 */
package id.downloader.browser_video_downloader.whatsapp_feature;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import id.downloader.browser_video_downloader.R;

public class WhatsappStatusView extends Activity {
    public VideoView videoView;
    public String mediaFormat, filePath;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whatsapp_video_view);
        videoView = findViewById(R.id.vv_video);
        mediaFormat = this.getIntent().getStringExtra("format");
        filePath = this.getIntent().getStringExtra("path");
        if (mediaFormat.equals(".mp4")){
            videoView.setVideoPath(filePath);
            MediaController mediaController = new MediaController(this);
            // Anchoring positions the controller's overlay relative to the video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.start();
        }
    }
}
