package repository

/** The player session names the vendor repository under this package. */
typealias VendorRepository = app.repository.VendorRepository
