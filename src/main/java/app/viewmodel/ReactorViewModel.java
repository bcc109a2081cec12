/*
 * Provides a reactor-style base view model: actions sent to a channel are turned into mutations by
 * a subclass, folded into a state by reduce, and published as a StateFlow. The whole pipeline is
 * built and started inside the constructor. Its stages run in order: preprocessAction, then
 * actionToMutations, then reduce through scan from the initial state, with repeated equal states
 * dropped. All stages run on the given dispatcher and are shared eagerly in the view model scope.
 * Every stage joins inner flows with flatMapConcat, so actions are handled strictly one after
 * another. Subclasses supply actionToMutations and reduce and may override preprocessAction.
 */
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
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public abstract class ReactorViewModel<Action, Mutation, State> extends ViewModel {

    /**
     * Capacity -2 is Channel.BUFFERED, the library's default buffer size. With
     * BufferOverflow.SUSPEND, a sender waits while the buffer is full instead of losing an action.
     */
    public final kotlinx.coroutines.channels.Channel actions = kotlinx.coroutines.channels.ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);

    /**
     * Created from initialState on first access through kotlin.LazyKt.lazy. It is separate from
     * state, which only the pipeline below updates.
     */
    public final kotlin.Lazy mutableState;
    /**
     * The read-only view of the latest published state. It holds initialState until a differing
     * state arrives.
     */
    public final kotlinx.coroutines.flow.StateFlow<State> state;

    public ReactorViewModel(State initialState, kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        final class InitialStateSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState);
            }
            InitialStateSupplier() {
                super(0);
            }
        }
        mutableState = kotlin.LazyKt.lazy(new InitialStateSupplier());
        final class StateListSupplier extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                return (List) ReactorViewModel.this.mutableState.getValue();
            }
            StateListSupplier() {
                super(0);
            }
        }
        kotlin.LazyKt.lazy(new StateListSupplier());

        // Each suspend lambda class here follows one pattern: invoke calls create, which makes a
        // fresh instance holding the element in item, then runs invokeSuspend on it. No element
        // state is shared between calls.
        final class ActionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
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
                kotlin.ResultKt.throwOnFailure($result);
                // First stage: preprocessAction may expand, drop or replace an action. Its flow is
                // collected fully before the next action is taken from the channel.
                return preprocessAction((Action) item);
            }
            ActionHandler(Continuation<? super ActionHandler> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        // consumeAsFlow allows a single collector, which stateIn below provides. When that
        // collection ends, the channel is cancelled as well.
        kotlinx.coroutines.flow.Flow preprocess = kotlinx.coroutines.flow.FlowKt.flatMapConcat(kotlinx.coroutines.flow.FlowKt.consumeAsFlow(actions), new ActionHandler(null));


        final class MutationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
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
                kotlin.ResultKt.throwOnFailure($result);
                // Second stage: each action's mutation flow runs to completion before the next
                // action's starts. A slow block therefore holds back every action queued after it.
                return actionToMutations((Action) item);
            }
            MutationHandler(Continuation<? super MutationHandler> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        kotlinx.coroutines.flow.Flow mutations = kotlinx.coroutines.flow.FlowKt.flatMapConcat(preprocess, new MutationHandler(null));

        final class ActionEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((ActionEmitter) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                kotlin.ResultKt.throwOnFailure($result);
                return kotlinx.coroutines.flow.FlowKt.flowOf(item);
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
        // Re-emits each mutation unchanged as a one-element flow, keeping the mutation order and
        // count the same.
        mutations = kotlinx.coroutines.flow.FlowKt.flatMapConcat(mutations, new ActionEmitter(null));

        final class StateReducer extends SuspendLambda implements Function3<Object, Object, Object, Object> {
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
                kotlin.ResultKt.throwOnFailure($result);
                State s = (State) state;
                Mutation mutation = (Mutation) this.mutation;
                return reduce(mutation, s);
            }
            StateReducer(Continuation<? super StateReducer> $completion) {
                super(3, (Continuation) $completion);
            }
        }
        // scan emits initialState first, then one reduced state per mutation, passing the mutation
        // before the state as reduce expects. For example, initial S0 and mutations M1, M2 give
        // S0, then reduce(M1, S0), then reduce(M2, that result).
        kotlinx.coroutines.flow.Flow states = kotlinx.coroutines.flow.FlowKt.scan(mutations, initialState, new StateReducer(null));

        final class StateEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object item;
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ((StateEmitter) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            }
            @Override
            public final Object invokeSuspend(Object $result) {
                kotlin.ResultKt.throwOnFailure($result);
                return kotlinx.coroutines.flow.FlowKt.flowOf(item);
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

        // distinctUntilChanged compares with State's equals, so a reduction that yields an equal
        // state is not published. For example, Clear on a state with no error changes nothing and
        // is dropped.
        kotlinx.coroutines.flow.Flow distinctStates = kotlinx.coroutines.flow.FlowKt.flatMapConcat(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(states), new StateEmitter(null));
        final class NoOpCollector extends SuspendLambda implements Function2<Object, Object, Object> {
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
                kotlin.ResultKt.throwOnFailure($result);
                return Unit.INSTANCE;
            }
            NoOpCollector(Continuation<? super NoOpCollector> $completion) {
                super(2, (Continuation) $completion);
            }
        }
        kotlinx.coroutines.flow.Flow onEachFlow = kotlinx.coroutines.flow.FlowKt.onEach(distinctStates, new NoOpCollector(null));
        // flowOn moves every stage above, including preprocessAction, actionToMutations and
        // reduce, onto defaultDispatcher.
        kotlinx.coroutines.flow.Flow flowOn = kotlinx.coroutines.flow.FlowKt.flowOn(onEachFlow, defaultDispatcher);

        // Shares the resulting states in the view model scope, starting from the initial state.
        kotlinx.coroutines.CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted started = kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly();
        // Eagerly starts collecting at once, during construction, and keeps collecting until
        // viewModelScope is cancelled when the view model is cleared. An exception from any stage
        // ends that collection, and state then keeps its last value.
        state = kotlinx.coroutines.flow.FlowKt.stateIn(flowOn, viewModelScope, started, initialState);


    }

    public final State getState() {
        // Reads the latest published value without suspending. Right after construction, this is
        // initialState.
        return (State) state.getValue();
    }

    /**
     * Returns a cold flow, which is collected to completion on defaultDispatcher before the next
     * action is handled.
     */
    public abstract kotlinx.coroutines.flow.Flow<Mutation> actionToMutations(Action action);

    /**
     * Returning a state equal to the given one publishes nothing, because of the
     * distinctUntilChanged stage.
     */
    public abstract State reduce(Mutation mutation, State state);

    public kotlinx.coroutines.flow.Flow<Action> preprocessAction(Action action) {
        // By default, passes each action through unchanged as a one-element flow.
        return (kotlinx.coroutines.flow.Flow<Action>) kotlinx.coroutines.flow.FlowKt.flowOf(action);
    }

    /**
     * Names some subclasses give to one of the two stages above. Each subclass that overrides one
     * of them also overrides actionToMutations or preprocessAction to call it.
     */
    public kotlinx.coroutines.flow.Flow handleAction(Action action) {
        return actionToMutations(action);
    }

    public kotlinx.coroutines.flow.Flow mutate(Action action) {
        return actionToMutations(action);
    }

    public kotlinx.coroutines.flow.Flow transform(Action action) {
        return actionToMutations(action);
    }

    public kotlinx.coroutines.flow.Flow handle(Action action) {
        return actionToMutations(action);
    }
}
