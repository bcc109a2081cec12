package app.viewmodel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Base for an action, mutation and state pipeline. Subclasses supply actionToMutations and reduce,
 * and may override preprocessAction. The whole pipeline is assembled in this constructor, so a
 * subclass's own fields, which are assigned after super(), are still unset while it is built.
 */
public abstract class ReactorViewModel<Action, Mutation, State> extends androidx.lifecycle.j0_2 {

    /**
     * Field initialisers run before the constructor body, so this already exists when the pipeline
     * below is wired to read from it.
     */
    public final df.a_2 actions = gf.b_2.g(-2, null, 6);

    public final fe.g_2 mutableState;
    public final kotlinx.coroutines.flow.e0_2<State> state;

    /**
     * defaultDispatcher must not be null; checkNotNullParameter throws before any stage is built.
     */
    public ReactorViewModel(State initialState, kotlinx.coroutines.x_2 defaultDispatcher) {
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        final class InitialStateSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return me.c_2.Q(initialState);
            }
            InitialStateSupplier() {
                super(0);
            }
        }
        mutableState = new fe.g_2<>(new InitialStateSupplier());
        final class StateListSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return (List) ReactorViewModel.this.mutableState.getValue();
            }
            StateListSupplier() {
                super(0);
            }
        }
        new fe.g_2<>(new StateListSupplier());

        // Every stage lambda below has the same shape. invoke calls create, which binds the
        // incoming item to a fresh instance, and invokeSuspend then reads that item. Keeping the
        // item on its own instance stops overlapping items from overwriting each other's field.
        final class ActionHandler extends SuspendLambda implements Function2 {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((ActionHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                ActionHandler actionHandler = new ActionHandler((Continuation) completion);
                actionHandler.item = obj;
                return (Continuation<Unit>) (Continuation) actionHandler;
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                return preprocessAction((Action) item);
            }
            ActionHandler(Continuation<? super ActionHandler> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        // First stage: every action passes through preprocessAction before any other stage sees
        // it.
        kotlinx.coroutines.flow.q_2 preprocess = gf.b_2.H(new kotlinx.coroutines.flow.b_2<>(actions, true), new ActionHandler(null));


        final class MutationHandler extends SuspendLambda implements Function2 {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((MutationHandler) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                MutationHandler mutationHandler = new MutationHandler((Continuation) completion);
                mutationHandler.item = obj;
                return (Continuation<Unit>) (Continuation) mutationHandler;
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                return actionToMutations((Action) item);
            }
            MutationHandler(Continuation<? super MutationHandler> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        // Second stage: actionToMutations receives what preprocessAction produced, not the raw
        // action.
        kotlinx.coroutines.flow.q_2 mutations = gf.b_2.H(preprocess, new MutationHandler(null));

        final class ActionEmitter extends SuspendLambda implements Function2 {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((ActionEmitter) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                return new kotlinx.coroutines.flow.g_2(item);
            }
            ActionEmitter(Continuation<? super ActionEmitter> $completion) {
                super(2, (Continuation) $completion);
            }
            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                ActionEmitter actionEmitter = new ActionEmitter((Continuation) completion);
                actionEmitter.item = obj;
                return (Continuation<Unit>) (Continuation) actionEmitter;
            }
        }
        mutations = gf.b_2.H(mutations, new ActionEmitter(null));

        // invoke builds a new instance on every call instead of reusing this one, so the state and
        // mutation of one call cannot leak into the next.
        final class StateReducer extends SuspendLambda implements Function3 {
            public Object state;
            public Object mutation;
            @Override
            public final Object invoke(Object state, Object mutation, Object completion) {
                Continuation continuation = (Continuation) completion;
                StateReducer stateReducer = new StateReducer(continuation);
                stateReducer.state = state;
                stateReducer.mutation = mutation;
                return stateReducer.invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                State s = (State) state;
                Mutation mutation = (Mutation) this.mutation;
                // The stage receives state before mutation, but reduce takes mutation first; the
                // arguments are swapped on purpose here.
                return reduce(mutation, s);
            }
            StateReducer(Continuation<? super StateReducer> $completion) {
                super(3, (Continuation) $completion);
            }
        }
        // initialState is given here and also to the state holder below, so both start from the
        // same value.
        kotlinx.coroutines.flow.y states = new kotlinx.coroutines.flow.y(initialState, new StateReducer(null), mutations);

        final class StateEmitter extends SuspendLambda implements Function2 {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((StateEmitter) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                return new kotlinx.coroutines.flow.g_2(item);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                StateEmitter stateEmitter = new StateEmitter((Continuation) completion);
                stateEmitter.item = obj;
                return (Continuation<Unit>) (Continuation) stateEmitter;
            }
            StateEmitter(Continuation<? super StateEmitter> $completion) {
                super(2, (Continuation) $completion);
            }
        }

        kotlinx.coroutines.flow.q_2 distinctStates = gf.b_2.H(new kotlinx.coroutines.flow.n(states), new StateEmitter(null));
        // Returns Unit for every value and touches nothing, so this stage adds no side effect to
        // the states passing through.
        final class NoOpCollector extends SuspendLambda implements Function2 {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((NoOpCollector) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                NoOpCollector noOpCollector = new NoOpCollector((Continuation) completion);
                noOpCollector.item = obj;
                return (Continuation<Unit>) (Continuation) noOpCollector;
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                me.c_2.k0($result);
                return Unit.INSTANCE;
            }
            NoOpCollector(Continuation<? super NoOpCollector> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        kotlinx.coroutines.flow.x_2 onEachFlow = new kotlinx.coroutines.flow.x_2(distinctStates, new NoOpCollector(null));
        kotlinx.coroutines.flow.e_2 flowOn = gf.b_2.I(onEachFlow, defaultDispatcher);

        // Shares the resulting states in the view model scope, starting from the initial state.
        kotlinx.coroutines.a0_2 viewModelScope = i7.a_2.w(this);
        kotlinx.coroutines.flow.m0_2 started = kotlinx.coroutines.flow.l0_2.a_2.a;
        int defaultCapacity = df.f_2.a_2.b;
        // The default capacity minus one, never below zero. 64 gives 63, while 1, 0 or any
        // negative value gives 0.
        int bufferCapacity = (1 >= defaultCapacity ? 1 : defaultCapacity) - 1;
        df.e_2 suspend = df.e_2.SUSPEND;
        u5.m_2 sharingConfig;
        l1: {
            // When flowOn is an ef.e_2 and g() returns non-null, that result becomes the upstream,
            // and the channel's context and overflow mode carry over. Otherwise flowOn itself is
            // used with an empty context and SUSPEND.
            if (flowOn instanceof ef.e_2) {
                ef.e_2 channelFlow = (ef.e_2) flowOn;
                kotlinx.coroutines.flow.e_2 channelUpstream = channelFlow.g();
                if (channelUpstream != null) {
                    df.e_2 overflow = channelFlow.d;
                    int capacity = channelFlow.c;
                    // An explicit capacity other than -3, -2 or 0 replaces the default. For those
                    // three values the buffer becomes 0, except when the overflow mode is SUSPEND
                    // and capacity is not 0; in that case the computed default stays.
                    if (capacity != -3 && capacity != -2 && capacity != 0) {
                        bufferCapacity = capacity;
                    } else if (overflow != suspend || capacity == 0) {
                        bufferCapacity = 0;
                    }
                    CoroutineContext channelContext = channelFlow.a;
                    sharingConfig = new u5.m_2(bufferCapacity, channelContext, overflow, channelUpstream);
                    break l1;
                }
            }
            CoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            sharingConfig = new u5.m_2(bufferCapacity, emptyContext, suspend, flowOn);
        }
        kotlinx.coroutines.flow.p0_2 mutableStateFlow = gf.b_2.i(initialState);
        CoroutineContext sharingContext = (CoroutineContext) sharingConfig.e;
        kotlinx.coroutines.flow.e_2 upstream = (kotlinx.coroutines.flow.e_2) sharingConfig.c;
        int start;
        if (Intrinsics.areEqual(started, started)) {
            start = 1;
        } else {
            start = 4;
        }
        kotlinx.coroutines.flow.w sharing = new kotlinx.coroutines.flow.w(started, upstream, mutableStateFlow, initialState, null);
        CoroutineContext coroutineContext = kotlinx.coroutines.v_2.b(viewModelScope, sharingContext);
        kotlinx.coroutines.p1_2 job;
        if (start == 2) {
            job = new kotlinx.coroutines.i1_2(coroutineContext, sharing);
        } else {
            job = new kotlinx.coroutines.p1_2(coroutineContext, true);
        }
        job.q0(start, job, sharing);

        state = new kotlinx.coroutines.flow.e0_2<>(mutableStateFlow, job);


    }

    /**
     * Returns whatever the state holder has at the moment of the call, cast to State without a
     * check.
     */
    public final State getState() {
        return (State) state.getValue();
    }

    /**
     * Called for each action that preprocessAction emits. Every mutation in the returned flow goes
     * on to reduce.
     */
    public abstract kotlinx.coroutines.flow.e_2<Mutation> actionToMutations(Action action);

    /**
     * Receives each mutation from actionToMutations, together with a state value from the reducer
     * stage.
     */
    public abstract State reduce(Mutation mutation, State state);

    /**
     * Runs on every action before actionToMutations. Overriding it decides what actionToMutations
     * receives.
     */
    public kotlinx.coroutines.flow.e_2<Action> preprocessAction(Action action) {
        return (kotlinx.coroutines.flow.e_2<Action>) new kotlinx.coroutines.flow.g_2(action);
    }
}
