CREATE TABLE dictionary(id INTEGER PRIMARY KEY, tableid INTEGER, word TEXT, meaning TEXT, favorite INTEGER DEFAULT 0);
CREATE TABLE quote(id INTEGER PRIMARY KEY, text TEXT, cat TEXT, bookmark INTEGER DEFAULT 0);
INSERT INTO dictionary(tableid, word, meaning) VALUES
    (1, 'cat', 'پیشو'),
    (1, 'car', 'موټر'),
    (1, 'cow', 'غوا'),
    (1, 'book', 'کتاب'),
    (1, 'water', 'اوبه'),
    (1, 'sun', 'لمر'),
    (1, 'dog', 'سپی'),
    (1, 'house', 'کور'),
    (1, 'moon', 'سپوږمۍ'),
    (2, 'کتاب', 'book'),
    (2, 'کور', 'house'),
    (2, 'اوبه', 'water'),
    (2, 'لمر', 'sun'),
    (2, 'پیشو', 'cat');
INSERT INTO quote(text, cat) VALUES
    ('آسمان ته تو کوې، پر خپل مخ به دې راشي', 'آ'),
    ('آرام ځه چې لرې ځې', 'آ'),
    ('اول خپل ځان، بیا جهان', 'ا'),
    ('اوبه چې تېرې شي بېرته نه راځي', 'ا'),
    ('بد مه کوه چې بد به ونه وینې', 'ب');
