/*
 * Coalesces update requests: the first scheduleUpdate sets scheduled and posts one task, built
 * from this requester, on target's next animation frame. Later calls do nothing while scheduled
 * stays true.
 */
package app.async;

public final class AnimationFrameRequester {

    public final DocumentView target, anchor;
    public boolean scheduled;

    public AnimationFrameRequester(DocumentView target, DocumentView anchor) {
        this.target = target;
        this.anchor = anchor;
        this.scheduled = false;
    }

    public final void scheduleUpdate() {
        if (!scheduled) {
            scheduled = true;
            // Runs the update for this requester on the next animation frame
            com.applovin.impl.adview.u_2 updateTask = new com.applovin.impl.adview.u_2(this, 1);
            target.postOnAnimation(updateTask);
        }
    }
}
