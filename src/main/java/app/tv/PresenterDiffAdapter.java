package app.tv;

import androidx.leanback.widget.l1_2;
import androidx.leanback.widget.o_2;
import androidx.leanback.widget.u0_2;

import java.util.Collections;
import java.util.List;

public final class PresenterDiffAdapter<T> extends u0_2 {
    public final androidx.recyclerview.widget.e_2<T> differ;

    public PresenterDiffAdapter(l1_2 presenter, androidx.recyclerview.widget.m_2.e_2<T> diffCallback) {
        super(presenter);
        this.differ = new androidx.recyclerview.widget.e_2<>(new ListUpdateForwarder(),
                new androidx.recyclerview.widget.c_2.a_2<>(diffCallback).a());
    }

    public PresenterDiffAdapter(o_2 presenterSelector, androidx.recyclerview.widget.m_2.e_2 diffCallback) {
        super(presenterSelector);
        this.differ = new androidx.recyclerview.widget.e_2<>(new ListUpdateForwarder(),
                new androidx.recyclerview.widget.c_2.a_2<>(diffCallback).a());
    }

    @Override
    public final T a(int i) {
        return this.differ.f.get(i);
    }

    @Override
    public final int d() {
        return this.differ.f.size();
    }

    public final List<T> getCurrentList() {
        List<T> list = this.differ.f;
        return list;
    }

    public final void submitList(List<? extends T> list, Runnable runnable) {
        androidx.recyclerview.widget.e_2<T> listDiffer = this.differ;
        int generation = ++listDiffer.g;
        List<T> currentList = listDiffer.e;
        if (list == currentList) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            List<T> previousList = listDiffer.f;
            if (currentList == null) {
                // First list: insert everything without diffing
                listDiffer.e = (List<T>) list;
                listDiffer.f = Collections.unmodifiableList(list);
                int size = list.size();
                listDiffer.a.b(0, size);
                listDiffer.a(previousList, runnable);
            } else {
                // Diff against the current list on the background executor
                listDiffer.b.a.execute(new androidx.recyclerview.widget.d(listDiffer, currentList, list, generation, runnable));
            }
        }
    }

    public final class ListUpdateForwarder implements a2.c_2 {
        @Override
        public final void a(int start, int count) {
            PresenterDiffAdapter.this.a.b(start, count);
        }

        @Override
        public final void b(int start, int count) {
            PresenterDiffAdapter.this.a.e(start, count);
        }

        @Override
        public final void c(int from, int to) {
            PresenterDiffAdapter.this.a.f(from, to);
        }

        @Override
        public final void d(int start, int count, Object payload) {
            PresenterDiffAdapter.this.a.d(start, count, payload);
        }
    }
}
