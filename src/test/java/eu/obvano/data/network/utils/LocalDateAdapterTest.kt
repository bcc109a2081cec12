package eu.obvano.data.network.utils

import com.squareup.moshi.Moshi
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocalDateAdapterTest {
    private val adapter = Moshi.Builder().add(LocalDateAdapter()).build().adapter(LocalDate::class.java)

    @Test
    fun readsTheDatePartOfAValueAndWritesIsoDates() {
        assertEquals(LocalDate.of(2024, 3, 9), adapter.fromJson("\"2024-03-09T10:15:00Z\""))
        assertNull(adapter.fromJson("\"no date\""))
        assertEquals("\"2024-03-09\"", adapter.toJson(LocalDate.of(2024, 3, 9)))
    }
}
