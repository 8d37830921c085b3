-- Schema and question set of uk_pdd.db, run once when the database is created.
-- 3 tickets (bilet 0..2) of 10 questions (number 0..9); question id = bilet * 10 + number.
-- Positions 0-4 and 5-9 form the two blocks of five the exam checks.
-- Answer numbers start at 1; right_answer holds the number of the right answer.
-- media "null" means the question has no picture; Answers.media NULL means a text answer.
-- Ticket 2: question 10 has a picture (pdd/images/0201.jpg), 11 picture answers (images/a11_N.png),
-- 12 and 13 videos that the download cache fetches.

CREATE TABLE Categories(id INTEGER PRIMARY KEY, text TEXT NOT NULL);
CREATE TABLE Questions(id INTEGER PRIMARY KEY, category TEXT, media TEXT, text TEXT NOT NULL, explanation TEXT,
    right_answer INTEGER NOT NULL, bilet INTEGER, number INTEGER, score INTEGER DEFAULT 0);
CREATE TABLE Answers(question_id INTEGER NOT NULL, number INTEGER NOT NULL, text TEXT NOT NULL, media TEXT);

INSERT INTO Categories(id, text) VALUES (1, 'Road signs and markings');
INSERT INTO Categories(id, text) VALUES (2, 'Speed, distance and overtaking');
INSERT INTO Categories(id, text) VALUES (3, 'Junctions and priority');
INSERT INTO Categories(id, text) VALUES (4, 'The driver and the vehicle');

-- Ticket 1 (bilet 0)
INSERT INTO Questions VALUES (0, '1', 'null', 'What does a red circular sign with a white horizontal bar mean?', 'A red circle with a white bar across it forbids all vehicles from entering the road.', 1, 0, 0, 1);
INSERT INTO Answers VALUES (0, 1, 'No entry for vehicles', NULL);
INSERT INTO Answers VALUES (0, 2, 'No waiting', NULL);
INSERT INTO Answers VALUES (0, 3, 'One-way street ahead', NULL);

INSERT INTO Questions VALUES (1, '1', 'null', 'A triangular sign with a red border is usually', 'Triangles warn of a hazard ahead. Circles give orders and rectangles give information.', 2, 0, 1, 1);
INSERT INTO Answers VALUES (1, 1, 'An order you must obey', NULL);
INSERT INTO Answers VALUES (1, 2, 'A warning of a hazard ahead', NULL);
INSERT INTO Answers VALUES (1, 3, 'Information about services nearby', NULL);

INSERT INTO Questions VALUES (2, '1', 'null', 'What must you do at a STOP sign?', 'At a STOP sign you must stop at the line even when the road looks clear, then give way.', 3, 0, 2, 1);
INSERT INTO Answers VALUES (2, 1, 'Slow down and go on if the road looks clear', NULL);
INSERT INTO Answers VALUES (2, 2, 'Stop only if other vehicles are coming', NULL);
INSERT INTO Answers VALUES (2, 3, 'Stop at the line even if the road is clear', NULL);
INSERT INTO Answers VALUES (2, 4, 'Sound the horn and carry on', NULL);

INSERT INTO Questions VALUES (3, '2', 'null', 'What should decide the speed you drive at?', 'The limit is a maximum, not a target. Drive at a speed that suits the road, the traffic and the weather.', 2, 0, 3, 1);
INSERT INTO Answers VALUES (3, 1, 'The speed limit alone', NULL);
INSERT INTO Answers VALUES (3, 2, 'The road, traffic and weather, never above the limit', NULL);
INSERT INTO Answers VALUES (3, 3, 'The speed of the vehicle in front', NULL);

INSERT INTO Questions VALUES (4, '2', 'null', 'Where should you not overtake?', 'Near the top of a hill you cannot see oncoming traffic, so overtaking there is dangerous.', 1, 0, 4, 1);
INSERT INTO Answers VALUES (4, 1, 'When approaching the top of a hill', NULL);
INSERT INTO Answers VALUES (4, 2, 'On a straight road with a clear view', NULL);
INSERT INTO Answers VALUES (4, 3, 'On a dual carriageway with a free lane', NULL);

INSERT INTO Questions VALUES (5, '3', 'null', 'At an unmarked crossroads, who has priority?', 'No road has priority at an unmarked crossroads. Approach slowly and be ready to give way.', 2, 0, 5, 1);
INSERT INTO Answers VALUES (5, 1, 'Traffic on the wider road', NULL);
INSERT INTO Answers VALUES (5, 2, 'Nobody, so approach with care', NULL);
INSERT INTO Answers VALUES (5, 3, 'Whoever arrives first and fastest', NULL);

INSERT INTO Questions VALUES (6, '3', 'null', 'A traffic light shows amber alone. What does it mean?', 'Amber means stop at the line, unless you have already crossed it or stopping could cause a collision.', 3, 0, 6, 1);
INSERT INTO Answers VALUES (6, 1, 'Go on if the way is clear', NULL);
INSERT INTO Answers VALUES (6, 2, 'Speed up to get through before red', NULL);
INSERT INTO Answers VALUES (6, 3, 'Stop at the line unless you are too close to stop safely', NULL);

INSERT INTO Questions VALUES (7, '3', 'null', 'You are turning into a side road and people are crossing it. What should you do?', 'Pedestrians already crossing the road you turn into have priority. Wait for them.', 2, 0, 7, 1);
INSERT INTO Answers VALUES (7, 1, 'Sound your horn so they hurry', NULL);
INSERT INTO Answers VALUES (7, 2, 'Wait and let them cross', NULL);
INSERT INTO Answers VALUES (7, 3, 'Drive slowly around them', NULL);

INSERT INTO Questions VALUES (8, '4', 'null', 'When must you use headlights in the daytime?', 'Use headlights whenever visibility is seriously reduced, for example in fog or heavy rain.', 1, 0, 8, 1);
INSERT INTO Answers VALUES (8, 1, 'When visibility is seriously reduced', NULL);
INSERT INTO Answers VALUES (8, 2, 'Never', NULL);

INSERT INTO Questions VALUES (9, '4', 'null', 'You feel tired while driving. What is the safest thing to do?', 'Only rest helps. Stop somewhere safe and take a break before you go on.', 2, 0, 9, 1);
INSERT INTO Answers VALUES (9, 1, 'Open the window and keep going', NULL);
INSERT INTO Answers VALUES (9, 2, 'Stop somewhere safe and rest', NULL);
INSERT INTO Answers VALUES (9, 3, 'Drive faster to get home sooner', NULL);

-- Ticket 2 (bilet 1)
INSERT INTO Questions VALUES (10, '1', 'q10.jpg', 'What do blue circular signs usually give?', 'Blue circles give positive instructions, such as a direction you must follow.', 2, 1, 0, 1);
INSERT INTO Answers VALUES (10, 1, 'A warning', NULL);
INSERT INTO Answers VALUES (10, 2, 'An instruction you must follow', NULL);
INSERT INTO Answers VALUES (10, 3, 'A ban', NULL);

INSERT INTO Questions VALUES (11, '1', 'null', 'What does a red circle with a number inside show?', 'A number in a red circle is the highest speed allowed from that sign on.', 1, 1, 1, 1);
INSERT INTO Answers VALUES (11, 1, 'The maximum speed allowed', 'a11_1.png');
INSERT INTO Answers VALUES (11, 2, 'The minimum speed allowed', 'a11_2.png');
INSERT INTO Answers VALUES (11, 3, 'The distance to the next town', 'a11_3.png');
INSERT INTO Answers VALUES (11, 4, 'The number of the road', 'a11_4.png');

INSERT INTO Questions VALUES (12, '1', 'v12.mp4', 'What does an upside-down triangular sign mean?', 'The inverted triangle means give way to traffic on the major road.', 3, 1, 2, 1);
INSERT INTO Answers VALUES (12, 1, 'Road works ahead', NULL);
INSERT INTO Answers VALUES (12, 2, 'No stopping', NULL);
INSERT INTO Answers VALUES (12, 3, 'Give way to traffic on the major road', NULL);

INSERT INTO Questions VALUES (13, '2', 'v13.mp4', 'How should the gap to the vehicle in front change on a wet road?', 'Stopping takes much longer on wet roads, so leave at least twice the normal gap.', 2, 1, 3, 1);
INSERT INTO Answers VALUES (13, 1, 'It can stay the same', NULL);
INSERT INTO Answers VALUES (13, 2, 'It should be at least doubled', NULL);
INSERT INTO Answers VALUES (13, 3, 'It can be shorter because traffic is slower', NULL);

INSERT INTO Questions VALUES (14, '2', 'null', 'What should you do first before overtaking?', 'Check your mirrors and the road ahead to be sure it is safe and legal to overtake.', 1, 1, 4, 1);
INSERT INTO Answers VALUES (14, 1, 'Check the mirrors and the road ahead', NULL);
INSERT INTO Answers VALUES (14, 2, 'Switch on the hazard lights', NULL);
INSERT INTO Answers VALUES (14, 3, 'Look at the speedometer only', NULL);

INSERT INTO Questions VALUES (15, '3', 'null', 'What does a flashing amber light at a pedestrian crossing mean?', 'You may go on only if nobody is still on the crossing. People on it have priority.', 2, 1, 5, 1);
INSERT INTO Answers VALUES (15, 1, 'You must stop and wait for green', NULL);
INSERT INTO Answers VALUES (15, 2, 'Give way to anyone still on the crossing', NULL);
INSERT INTO Answers VALUES (15, 3, 'The lights are out of order', NULL);

INSERT INTO Questions VALUES (16, '3', 'null', 'At a roundabout you normally give way to traffic coming from', 'Where traffic drives on the left, give way to traffic from the right at roundabouts.', 1, 1, 6, 1);
INSERT INTO Answers VALUES (16, 1, 'Your right', NULL);
INSERT INTO Answers VALUES (16, 2, 'Your left', NULL);
INSERT INTO Answers VALUES (16, 3, 'Behind you', NULL);

INSERT INTO Questions VALUES (17, '3', 'null', 'The light is green but the junction ahead is blocked. What should you do?', 'Do not enter a junction unless your exit is clear, even on green.', 3, 1, 7, 1);
INSERT INTO Answers VALUES (17, 1, 'Drive into the junction and wait there', NULL);
INSERT INTO Answers VALUES (17, 2, 'Sound your horn', NULL);
INSERT INTO Answers VALUES (17, 3, 'Wait before the junction until your exit is clear', NULL);

INSERT INTO Questions VALUES (18, '4', 'null', 'What is the minimum legal tread depth for car tyres in the UK?', 'Car tyres need at least 1.6 mm of tread across the central three quarters of the tyre.', 2, 1, 8, 1);
INSERT INTO Answers VALUES (18, 1, '0.5 mm', NULL);
INSERT INTO Answers VALUES (18, 2, '1.6 mm', NULL);
INSERT INTO Answers VALUES (18, 3, '3 mm', NULL);
INSERT INTO Answers VALUES (18, 4, 'There is no minimum', NULL);

INSERT INTO Questions VALUES (19, '4', 'null', 'Who must make sure a child under 14 wears a seat belt in a car?', 'The driver is responsible for passengers under 14 wearing a seat belt or child seat.', 1, 1, 9, 1);
INSERT INTO Answers VALUES (19, 1, 'The driver', NULL);
INSERT INTO Answers VALUES (19, 2, 'The child', NULL);

-- Ticket 3 (bilet 2)
INSERT INTO Questions VALUES (20, '1', 'null', 'What do yellow zigzag lines outside a school mean?', 'Do not stop or park on the zigzags, so children can see and be seen.', 2, 2, 0, 1);
INSERT INTO Answers VALUES (20, 1, 'You may stop briefly to drop children off', NULL);
INSERT INTO Answers VALUES (20, 2, 'Do not stop or park there', NULL);
INSERT INTO Answers VALUES (20, 3, 'Buses only', NULL);

INSERT INTO Questions VALUES (21, '1', 'null', 'A red circle with a black arrow turning right, crossed out, means', 'A crossed-out arrow in a red circle bans that turn.', 1, 2, 1, 1);
INSERT INTO Answers VALUES (21, 1, 'No right turn', NULL);
INSERT INTO Answers VALUES (21, 2, 'Turn right only', NULL);
INSERT INTO Answers VALUES (21, 3, 'Bend to the right ahead', NULL);

INSERT INTO Questions VALUES (22, '1', 'null', 'Double white lines run along the road and the line nearest you is solid. What does it mean?', 'You must not cross or straddle a solid line on your side, apart from the few cases the rules allow.', 3, 2, 2, 1);
INSERT INTO Answers VALUES (22, 1, 'You may cross it to overtake', NULL);
INSERT INTO Answers VALUES (22, 2, 'The lane is for buses', NULL);
INSERT INTO Answers VALUES (22, 3, 'You must not cross it except where the rules allow', NULL);

INSERT INTO Questions VALUES (23, '2', 'null', 'What is your stopping distance made of?', 'Stopping distance is the thinking distance plus the braking distance.', 1, 2, 3, 1);
INSERT INTO Answers VALUES (23, 1, 'Thinking distance plus braking distance', NULL);
INSERT INTO Answers VALUES (23, 2, 'Braking distance only', NULL);
INSERT INTO Answers VALUES (23, 3, 'The length of your vehicle', NULL);

INSERT INTO Questions VALUES (24, '2', 'null', 'Another vehicle is overtaking you. What should you do?', 'Keep a steady speed and let it pass. Never speed up while being overtaken.', 2, 2, 4, 1);
INSERT INTO Answers VALUES (24, 1, 'Speed up', NULL);
INSERT INTO Answers VALUES (24, 2, 'Keep a steady speed and let it pass', NULL);
INSERT INTO Answers VALUES (24, 3, 'Move towards the centre of the road', NULL);

INSERT INTO Questions VALUES (25, '3', 'null', 'An emergency vehicle with flashing blue lights comes up behind you. What should you do?', 'Let it pass as soon as you can do so safely and legally. Do not brake harshly or mount the kerb.', 3, 2, 5, 1);
INSERT INTO Answers VALUES (25, 1, 'Stop at once where you are', NULL);
INSERT INTO Answers VALUES (25, 2, 'Carry on as normal', NULL);
INSERT INTO Answers VALUES (25, 3, 'Let it pass when it is safe and legal', NULL);

INSERT INTO Questions VALUES (26, '3', 'null', 'What must you do at a give way line?', 'Give way to traffic on the major road, stopping only if you need to.', 2, 2, 6, 1);
INSERT INTO Answers VALUES (26, 1, 'Stop every time', NULL);
INSERT INTO Answers VALUES (26, 2, 'Give way to traffic on the major road, stopping if needed', NULL);
INSERT INTO Answers VALUES (26, 3, 'Drive on, traffic on the major road will slow down', NULL);

INSERT INTO Questions VALUES (27, '3', 'null', 'The red lights at a level crossing start to flash. What must you do?', 'Flashing red lights mean a train is coming. Stop and wait.', 1, 2, 7, 1);
INSERT INTO Answers VALUES (27, 1, 'Stop and wait', NULL);
INSERT INTO Answers VALUES (27, 2, 'Cross quickly before the barrier comes down', NULL);
INSERT INTO Answers VALUES (27, 3, 'Drive around the barrier', NULL);

INSERT INTO Questions VALUES (28, '4', 'null', 'When may you use a hand-held phone while driving?', 'Only to call the emergency services in a real emergency when it is unsafe to stop.', 2, 2, 8, 1);
INSERT INTO Answers VALUES (28, 1, 'When you are stopped in traffic', NULL);
INSERT INTO Answers VALUES (28, 2, 'Only to call emergency services when it is unsafe to stop', NULL);
INSERT INTO Answers VALUES (28, 3, 'Whenever the road is quiet', NULL);

INSERT INTO Questions VALUES (29, '4', 'null', 'Why should you check your mirrors before changing lanes?', 'Mirrors show what is behind and beside you, so you can change lanes without cutting anyone up.', 1, 2, 9, 1);
INSERT INTO Answers VALUES (29, 1, 'To see vehicles behind and beside you', NULL);
INSERT INTO Answers VALUES (29, 2, 'To check your appearance', NULL);
INSERT INTO Answers VALUES (29, 3, 'It is only needed at night', NULL);
