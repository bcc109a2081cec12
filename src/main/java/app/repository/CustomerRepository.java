package app.repository;

import eu.obvano.data.model.Customer;
import analytics.RefreshEmitter;
import app.api.CustomerApi;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import app.model.CacheEntry;

public final class CustomerRepository implements RefreshEmitter {
    public final long customerId;
    /**
     * Cached customer entry. It is null after a refresh.
     */
    public CacheEntry<Customer> customer;
    public final CustomerApi source;
    public final CoroutineDispatcher ioDispatcher;

    public CustomerRepository(long customerId, CustomerApi customerApi, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.customerId = customerId;
        this.source = customerApi;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public final Object emit(Continuation<? super Unit> continuation) {
        // A refresh only drops the cached entry. It never fetches, and it completes without
        // suspending.
        this.customer = null;
        return Unit.INSTANCE;
    }

    /**
     * The customer, from the cache while it is fresh; forceRefresh always fetches it again.
     */
    public final Object findCustomer(boolean forceRefresh, Continuation<? super Customer> continuation) {
        return new CustomerFinder(this, forceRefresh).invoke(continuation);
    }

    /**
     * Logs in with a code scanned from the QR screen.
     */
    public final Object loginWithQrCode(long code, Continuation<? super Unit> continuation) {
        return new LoginWithQrCodeSuspend(code, this).invoke(continuation);
    }

    /**
     * Asks the middleware for a new login code for the QR screen.
     */
    public final Object requestLoginQrCode(Continuation<? super Long> continuation) {
        return new RequestLoginQrCodeSuspend(this).invoke(continuation);
    }

    /**
     * Polls the state of a QR login code; its token is set once the login is done.
     */
    public final Object loadQrCodeData(long code, Continuation<? super eu.obvano.data.model.QrCodeData> continuation) {
        return new QrCodeDataLoader(code, this).invoke((Continuation) continuation);
    }
}
