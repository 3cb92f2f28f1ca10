-- Photos of mood sharing and stop motion; module is the Tabs text, url the photo's key in the module's cache, date epoch ms.
CREATE TABLE pictures (
    _id INTEGER PRIMARY KEY AUTOINCREMENT,
    module TEXT NOT NULL,
    url TEXT NOT NULL UNIQUE,
    date INTEGER NOT NULL
);
