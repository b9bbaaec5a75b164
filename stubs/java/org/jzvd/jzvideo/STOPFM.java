// Stand-in for the video library's STOPFM event (org.jzvd.jzvideo): an event type posted to stop FM playback.
package org.jzvd.jzvideo;

public class STOPFM {
}
