/*
 * Holds the suspended state of PlayerSession.getDownloadedZappingData between its suspension
 * points; the fields keep its locals, and label records where it stopped.
 */
package app.player;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import eu.obvano.player.PlayerSession;

import app.model.ItemType;

@DebugMetadata(c = "eu.obvano.player.PlayerController", f = "PlayerController.kt", l = {635, 640}, m = "getDownloadedZappingData")
public final class DownloadedZappingDataContinuation extends ContinuationImpl {
    public PlayerSession playerController;
    public String channelId;
    public ItemType itemType;
    public long itemId;
    public boolean flag;
    public Object result;
    public int label;
    public final PlayerSession controller;

    public DownloadedZappingDataContinuation(
        PlayerSession playerController, Continuation<? super DownloadedZappingDataContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = playerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before re-entering getDownloadedZappingData with this
        // object tells the function it is being resumed rather than called anew.
        this.label |= Integer.MIN_VALUE;
        return PlayerSession.getDownloadedZappingData(this.controller, null, 0L, null, false, false, this);
    }
}
