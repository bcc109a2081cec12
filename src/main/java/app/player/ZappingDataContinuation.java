/*
 * Keeps the locals and resume point of PlayerSession.getZappingData across its suspensions, with
 * resultState holding the value the last suspension produced.
 */
package app.player;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import eu.obvano.player.PlayerSession;

import app.model.Channel;

@DebugMetadata(c = "eu.obvano.player.PlayerController", f = "PlayerController.kt", l = {701, 706, 716, 718, 759, 766, 796, 803, 810, 840, 846, 847, 882, 889, 913, 919, 949, 956}, m = "getZappingData")
public final class ZappingDataContinuation extends ContinuationImpl {
    public Object channel;
    public Object programme;
    public Object stream;
    public Object epg;
    public Channel channelType;
    public long startTime;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public Object resultState;
    public int label;
    public final PlayerSession playerController;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultState = obj;
        this.label |= Integer.MIN_VALUE;
        // Marks label with its sign bit and calls getZappingData again with this continuation, so
        // the function resumes from the saved state instead of starting over.
        return this.playerController.getZappingData(0L, null, null, false, null, false, false, this);
    }

    public ZappingDataContinuation(
        PlayerSession playerController, Continuation<? super ZappingDataContinuation> continuation) {
        super((Continuation) continuation);
        this.playerController = playerController;
    }
}
