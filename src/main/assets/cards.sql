-- Schema and sample deck, run by CardDatabaseHelper when the database is first created.
-- cardAssetStatistics: 1 new, 2 correct, 3 missed. cardAssetFlag: 1 flagged.
-- cardAssetStatus: 0 hidden ("Don't show me"), 1 shown. An image names a .jpg in the assets
-- without its extension; '' is no image.
CREATE TABLE cardSet (
	cardSetId INTEGER PRIMARY KEY,
	cardSetName TEXT NOT NULL
);

CREATE TABLE cardAsset (
	cardAssetId INTEGER PRIMARY KEY,
	cardSetId INTEGER NOT NULL REFERENCES cardSet (cardSetId),
	cardAssetFront TEXT NOT NULL,
	cardAssetBack TEXT NOT NULL,
	cardAssetImage1 TEXT NOT NULL DEFAULT '',
	cardAssetImage2 TEXT NOT NULL DEFAULT '',
	cardAssetStatistics INTEGER NOT NULL DEFAULT 1,
	cardAssetFlag INTEGER NOT NULL DEFAULT 0,
	cardAssetStatus INTEGER NOT NULL DEFAULT 1
);

INSERT INTO cardSet (cardSetId, cardSetName) VALUES
	(1, 'Founding Era'),
	(2, 'Civil War'),
	(3, 'Twentieth Century');

INSERT INTO cardAsset (cardAssetId, cardSetId, cardAssetFront, cardAssetBack, cardAssetImage1) VALUES
	(1, 1, 'In what year was the Declaration of Independence adopted?', '1776', ''),
	(2, 1, 'This bell was cast in London in 1752 for the Pennsylvania State House. It cracked the first time it was rung in Philadelphia, and two local workers, John Pass and John Stow, melted it down and cast it again. Its inscription comes from the Book of Leviticus: "Proclaim Liberty throughout all the Land unto all the Inhabitants thereof." In the 1830s the campaigners against slavery took the bell as their symbol and gave it the name it is known by today. The wide crack that it shows now opened in the 1840s, and the bell has not been rung since then. After the Second World War it toured the country by train, and today it stands in its own hall across the street from Independence Hall, where visitors from all over the world come to see it. Which bell is this?', 'The Liberty Bell', 'liberty_bell'),
	(3, 1, 'Who was the first President of the United States?', 'George Washington', ''),
	(4, 1, 'Which document replaced the Articles of Confederation?', 'The Constitution of the United States (1787)', ''),
	(5, 2, 'In what year did the Civil War begin?', '1861', ''),
	(6, 2, 'Who was President during the Civil War?', 'Abraham Lincoln', ''),
	(7, 2, 'Which battle of 1863 is known as the turning point of the war?', 'The Battle of Gettysburg', ''),
	(8, 3, 'In what year did the stock market crash that began the Great Depression?', '1929', ''),
	(9, 3, 'Which President began the New Deal?', 'Franklin D. Roosevelt', ''),
	(10, 3, 'In what year did astronauts first land on the Moon?', '1969 (Apollo 11)', '');
